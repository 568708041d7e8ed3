/*
 * Gson-mapped model of a member response: a top-level mid plus the nested member_info object,
 * which fills Info, whose optional fullname nests a FullName. Under Gson's default naming, fields
 * without @SerializedName bind to JSON keys of the same name. Keys missing from the payload leave
 * the initializer defaults (0, empty string, false, null) in place. The toString overrides chain,
 * so printing a MemberInfo prints its Info and that Info's FullName inline.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class MemberInfo {
    class Info{
        var id: Long = 0
        var name: String = ""
        var avatar: String = ""
        var gender = 0
        var sign: String = ""
        var regtype = 0
        var cate = 0
        var birthday: Long = 0
        var origavatar: String = ""
        var audiobrief: String = ""
        var audiolength: Long = 0
        var ct: Long = 0
        var rt: Long = 0
        var country: String = ""
        var migovoldd = 0
        var rmk: String = ""
        var gov = 0
        var title: String = ""
        var source = 0
        var juniortitle: String = ""
        var enname: String = ""
        var iseligible = false
        var state = 0
        /**
         * Stays null when the payload has no fullname object, and toString then prints
         * fullname=null.
         */
        var fullname: FullName? = null

        override fun toString(): String {
            return "Info(id=$id, name='$name', avatar='$avatar', gender=$gender, sign='$sign', regtype=$regtype, cate=$cate," +
                    " birthday=$birthday, origavatar='$origavatar', audiobrief='$audiobrief', audiolength=$audiolength," +
                    " ct=$ct, rt=$rt, country='$country', migovoldd=$migovoldd, rmk='$rmk', gov=$gov, title='$title'," +
                    " source=$source, juniortitle='$juniortitle', enname='$enname', iseligible=$iseligible, state=$state," +
                    " fullname=$fullname)"
        }
    }

    class FullName{
        var firstname: String = ""
        var familyname: String = ""
        var middlename: String = ""

        override fun toString(): String {
            return "FullName(firstname='$firstname', familyname='$familyname', middlename='$middlename')"
        }
    }


    var mid: Long = 0
    /**
     * The JSON key is member_info; without this annotation Gson would look for a key named
     * memberInfo.
     */
    @SerializedName("member_info") var memberInfo: Info? = null


    override fun toString(): String {
        return "MemberInfo(mid=$mid, memberInfo=$memberInfo)"
    }
}
