/*
 * Gson type token for a nullable list of nullable memory-target cards, used by the flag-based
 * local load.
 */
package com.alvevel.yueduying.ket.viewmodel

import com.alvevel.base.service.model.KETCardWord
import com.google.gson.reflect.TypeToken

class PetCardListTypeToken : TypeToken<List<KETCardWord.MemoryTarget?>?>()
