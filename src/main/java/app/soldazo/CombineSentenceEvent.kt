package app.soldazo

/**
 * Posted by the KET finish screen when the word cards are done (from = 3); the word reinforce
 * screen answers by starting word remembering again. Carries no data.
 */
class CombineSentenceEvent
