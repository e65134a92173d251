/*
 * Uses ScheduledWorkService under this class name without adding any members.
 */
package com.torviza.service;

import app.job.ScheduledWorkService;

public final class ToolService extends ScheduledWorkService {}
