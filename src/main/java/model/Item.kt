package model

/**
 * The record base every stored row of PpbDatabase extends; the DAOs' StagingDao operations take
 * and return it.
 */
abstract class Item
