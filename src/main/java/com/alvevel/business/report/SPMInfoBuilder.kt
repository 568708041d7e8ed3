/*
 * Builds SpmInfo objects whose b, c and d fields come from page, block and element IDs. The
 * companion build creates an SBuilder, runs the caller's lambda on it and returns the finished
 * SpmInfo.
 */
package com.alvevel.business.report

import com.obvalia.log.model.SpmInfo

class SPMInfoBuilder private constructor() {
    class SBuilder internal constructor() {
        /**
         * Any ID the caller never sets stays an empty string in the built SpmInfo.
         */
        private var spmB: String = ""
        private var spmC: String = ""
        private var spmD: String = ""

        fun setSPMPageID(pageId: String): SBuilder {
            spmB = pageId
            return this
        }

        fun setSPMBlockID(blockId: String): SBuilder {
            spmC = blockId
            return this
        }

        fun setSPMElementID(elementId: String): SBuilder {
            spmD = elementId
            return this
        }

        fun build(): SpmInfo {
            val spmInfo = SpmInfo()
            spmInfo.b = spmB
            spmInfo.c = spmC
            spmInfo.d = spmD
            return spmInfo
        }
    }

    companion object {
        /**
         * Example: build { setSPMPageID("p"); setSPMBlockID("c") } gives b = "p", c = "c", d = "".
         */
        fun build(block: SBuilder.() -> Unit): SpmInfo {
            val builder = SBuilder()
            block(builder)
            return builder.build()
        }
    }
}
