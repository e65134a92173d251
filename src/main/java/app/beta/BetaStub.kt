package app.beta

import app.sync9.BaseRequest

/** The request kind and factory shared by every TimerEntry. */
class BetaStub : BaseRequest()
