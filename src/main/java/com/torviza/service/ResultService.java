/*
 * Bound service that hands clients a ResultServiceBridge as its binder, backed by a scope built
 * over its own single-thread executor. Each bind stores a new value in the volatile job field. On
 * unbind the current job, if any, is passed to v1_2.a_2.a and then replaced with a new one before
 * the default unbind result is returned.
 */
package com.torviza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.startup.AppStartup;

import service.result.ResultServiceBridge;

import java.util.concurrent.Executors;

import mj.a0_2;
import mj.l1_2;
import mj.m0_2;
import mj.n1_2;
import mj.v1_2;
import mj.z0_2;
import mj.z1_2;

public final class ResultService extends Service {
    public final l1_2 coroutineScope;
    public final ResultServiceBridge bridge;
    public volatile a0_2 job;

    public ResultService() {
        m0_2.a(z0_2.b());
        coroutineScope = n1_2.b(Executors.newSingleThreadExecutor());
        bridge = new ResultServiceBridge(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        job = z1_2.b(null, 1, null);
        return bridge;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        AppStartup appStartup = AppStartup.INSTANCE;
        a0_2 workJob = job;
        if (workJob != null) {
            v1_2.a_2.a(workJob, null, 1, null);
        }
        job = z1_2.b(null, 1, null);
        return super.onUnbind(intent);
    }
}
