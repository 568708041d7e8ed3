/*
 * Gson type token for a nullable list of nullable memory-target cards, used when the course-based
 * local load parses saved cards.
 */
package com.alvevel.yueduying.ket.viewmodel

import com.alvevel.base.service.model.KETCardWord
import com.google.gson.reflect.TypeToken

class CardListTypeToken : TypeToken<List<KETCardWord.MemoryTarget?>?>()
