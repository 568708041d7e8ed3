/*
 * Marker item without data that stands for the loading footer.
 */
package com.alvevel.business.share.card.ui

class CardLoading() : CardTypeInterface
