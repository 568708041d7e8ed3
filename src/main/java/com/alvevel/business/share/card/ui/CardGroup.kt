/*
 * Wraps a chat Group so it can sit in the card list as a card item.
 */
package com.alvevel.business.share.card.ui

import cn.weldalor.im.base.Group

data class CardGroup(val group: Group) : CardTypeInterface
