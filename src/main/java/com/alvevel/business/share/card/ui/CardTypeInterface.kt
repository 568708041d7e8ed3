/*
 * Marker type shared by card list items such as CardGroup and CardLoading.
 */
package com.alvevel.business.share.card.ui

interface CardTypeInterface
