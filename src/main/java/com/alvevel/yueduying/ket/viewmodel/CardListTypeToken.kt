package com.alvevel.yueduying.ket.viewmodel

import com.alvevel.yueduying.ket.bean.KETCardWord
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic list type for card lists stored per course.
 */
internal class CardListTypeToken : TypeToken<List<KETCardWord.MemoryTarget?>?>()
