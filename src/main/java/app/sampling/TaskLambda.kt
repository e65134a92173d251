/*
 * Adapts a TimedSampleSource to a suspend function, and each invoke returns whatever its source's
 * sample() produces.
 */
package app.sampling

class TaskLambda(private val sampleSource: TimedSampleSource) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = sampleSource.source.sample()
}
