package app.garnofen.event

/**
 * Posted when a level of the word memory home is tapped; the home screen closes its stage list.
 */
class GarnoFenRefreshEvent
