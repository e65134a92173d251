/*
 * Base type for scan results, built on ConfigBase with a null argument.
 */
package app.scan.base

import app.config.ConfigBase

abstract class ScanResultBase : ConfigBase(null)
