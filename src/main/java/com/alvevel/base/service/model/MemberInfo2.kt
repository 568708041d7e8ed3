/*
 * Maps a member record from JSON: an id plus a nested profile object, which may in turn nest a
 * full name. Each toString calls the next level's toString, so printing MemberInfo2 yields
 * MemberInfo(... memberInfo=Info(... fullname=FullName(...))), with null printed for any level
 * that is missing.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class MemberInfo2 {
    var mid: Long = 0
    /**
     * Stays null when the member_info key is absent, and toString then shows memberInfo=null.
     */
    @SerializedName("member_info")
    var memberInfo: MemberProfile? = null

    override fun toString(): String {
        return "MemberInfo(mid=$mid, memberInfo=$memberInfo)"
    }

    /**
     * Fields without SerializedName bind to JSON keys spelled exactly like the property names,
     * such as regtype or origavatar; missing keys keep the zero, false or empty defaults.
     */
    class MemberProfile {
        var id: Long = 0
        var name: String = ""
        var avatar: String = ""
        var gender: Int = 0
        var sign: String = ""
        var regtype: Int = 0
        var cate: Int = 0
        var birthday: Long = 0
        var origavatar: String = ""
        var audiobrief: String = ""
        var audiolength: Long = 0
        var ct: Long = 0
        var rt: Long = 0
        var country: String = ""
        var migovoldd: Int = 0
        var rmk: String = ""
        var gov: Int = 0
        var title: String = ""
        var source: Int = 0
        var juniortitle: String = ""
        var enname: String = ""
        var iseligible: Boolean = false
        var state: Int = 0
        /**
         * Null unless the profile carries a fullname object.
         */
        var fullname: FullName? = null
        override fun toString(): String {
            return "Info(id=$id, name='$name', avatar='$avatar', gender=$gender, sign='$sign'," +
                    " regtype=$regtype, cate=$cate, birthday=$birthday, origavatar='$origavatar'," +
                    " audiobrief='$audiobrief', audiolength=$audiolength, ct=$ct, rt=$rt," +
                    " country='$country', migovoldd=$migovoldd, rmk='$rmk', gov=$gov" +
                    ", title='$title', source=$source, juniortitle='$juniortitle', enname='$enname'" +
                    ", iseligible=$iseligible, state=$state, fullname=$fullname)"
        }
    }


    class FullName {
        var firstname: String = ""
        var familyname: String = ""
        var middlename: String = ""
        override fun toString(): String {
            return "FullName(firstname='$firstname', familyname='$familyname', middlename='$middlename')"
        }
    }
}
