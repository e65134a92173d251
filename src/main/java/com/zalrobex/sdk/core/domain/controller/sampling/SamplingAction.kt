/*
 * Actions posted on Channel.Sampling; the job service posts End and Stop.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

enum class SamplingAction(value: Int) {
    Unknown(0), Start(1), End(2), Stop(3);

    companion object
}
