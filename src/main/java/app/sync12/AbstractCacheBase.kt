package app.sync12

import app.core.Lifecycle
import app.timer.Timed

/** Lớp cơ sở trừu tượng cài đặt [Timed] và [Lifecycle]. */
abstract class AbstractCacheBase : Timed, Lifecycle
