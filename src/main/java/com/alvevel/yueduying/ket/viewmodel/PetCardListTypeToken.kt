package com.alvevel.yueduying.ket.viewmodel

import com.alvevel.yueduying.ket.bean.KETCardWord
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic list type so elements parse as MemoryTarget.
 */
internal class PetCardListTypeToken : TypeToken<List<KETCardWord.MemoryTarget?>?>()
