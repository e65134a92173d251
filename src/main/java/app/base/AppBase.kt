package app.base

/**
 * The common supertype of the SDK's handler and factory singletons (BaseRequest, the records'
 * factories, the coroutine markers); it declares no members.
 */
abstract class AppBase
