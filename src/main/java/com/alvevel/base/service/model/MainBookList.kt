/*
 * Maps a JSON listing response onto a tree of mutable data holders: MainBookList holds a
 * recommendation block, the user's level and course data, and these in turn hold courses, per-user
 * course progress, and lectures with their media and interaction points. @SerializedName ties each
 * snake_case JSON key to its Kotlin property. Each class has a no-argument constructor, so Gson
 * runs the initializers and any key missing from the JSON keeps its default. Apart from Course
 * equality and the toString overrides, the classes hold no logic, and callers read and write the
 * vars directly. Every class implements Serializable, so a whole parsed tree can be written with
 * Java serialization.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays

/**
 * Root of the parsed response, and each of its three sections may be null when its key is absent.
 * Java serialization walks the whole object graph, so any type added as a field here or in a
 * nested class must also implement Serializable, or writing throws NotSerializableException.
 */
class MainBookList : Serializable {

    @SerializedName("recommend_list")
    var recommendList: RecommendList? = null
    @SerializedName("user_info")
    var userInfo: UserInfo? = null
    @SerializedName("courses_list")
    var courseList: CoursesList? = null

    class RecBookShelfData : Serializable{
        var userStudyingLecture: UserLectures? = null
        var courseEvaluationItem:EvaluationItem? = null
        var wordEvaluationItem:EvaluationItem? = null

        override fun toString(): String {
            return "RecBookShelfData(userStudyingLecture=$userStudyingLecture, courseEvaluationItem=$courseEvaluationItem, wordEvaluationItem=$wordEvaluationItem)"
        }
    }
    /**
     * Groups lectures into new and review lists, and showRecommend stays false unless the JSON
     * sets is_show_recommend.
     */
    class RecommendList : Serializable {
        @SerializedName("is_show_recommend")
        var showRecommend: Boolean = false
        @SerializedName("new_lectures")
        var newLectures: ArrayList<UserLectures>? = null
        @SerializedName("review_lectures")
        var reviewLectures: ArrayList<UserLectures>? = null

        override fun toString(): String {
            return "RecommendList(showRecommend=$showRecommend, newLectures=$newLectures, reviewLectures=$reviewLectures)"
        }
    }

    /**
     * Reused by Course.userInfo, so the same holder appears both at the root and inside each
     * course.
     */
    class UserInfo : Serializable {
        @SerializedName("user_level")
        var userLevel: Int = 0
    }

    /**
     * userStudyingLecture here has the same type as the one in RecBookShelfData, so one lecture
     * object can be handed between the two.
     */
    class CoursesList : Serializable {
        @SerializedName("user_courses")
        var userCourses: ArrayList<UserCourse>? = null
        @SerializedName("user_studying_lecture")
        var userStudyingLecture: UserLectures? = null
        var courses: ArrayList<Course>? = null
    }

    /**
     * Base of the media chain FrontPicture, Image, Audio, Video, and each level inherits url,
     * which defaults to an empty string rather than null.
     */
    open class FrontPicture : Serializable {
        var url: String = ""
        override fun toString(): String {
            return "FrontPicture(url='$url')"
        }
    }

    /**
     * Identity is the id alone, so two Course objects with different names but the same id count
     * as equal in sets, maps and list lookups.
     */
    class Course : Serializable {

        var id: Long = 0
        var name: String = ""
        var level: Int = 0
        var description: String = ""
        @SerializedName("front_picture")
        var frontPicture: FrontPicture? = null
        @SerializedName("camp_id")
        var campId: Int = 0
        @SerializedName("package")
        var packageInfo: Package? = null
        var userInfo: UserInfo? = null
        @SerializedName("category_tags")
        var categoryTags: Set<String>? = null
        @SerializedName("cert_template_url")
        var certTemplateUrl:String?=null

        var status: Int = 0
        @SerializedName("created_at")
        var createdTime: Long = 0
        @SerializedName("updated_at")
        var updatedTime: Long = 0
        @SerializedName("buy_url")
        var buyUrl: String = ""
        var owned: Boolean = false
        @SerializedName("course_type")
        var courseType: Int = 0

        @SerializedName("series_list")
        var seriesList: ArrayList<String>? = null

        /**
         * The javaClass check rejects null and any other type before the cast, and the cast then
         * smart-casts other so that other.id compiles.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (javaClass != other?.javaClass)
                return false
            other as Course
            return id == other.id
        }

        /**
         * Keeps the contract with equals, because equal ids give equal hashes. toInt keeps the low
         * 32 bits, so id 5 hashes to 5, while ids that differ only above bit 31 share a hash but
         * are still told apart by equals.
         */
        override fun hashCode(): Int {
            return id.toInt()
        }

        /**
         * These three flags have no JSON key and are not part of toString, so they start false
         * after parsing and are set only by other code.
         */
        var isLearningExamination = false
        var isFreeClasses = false
        var isMyCourse = false


        override fun toString(): String {
            return "Course(id=$id, name='$name', level=$level, description='$description', frontPicture=$frontPicture, campID=$campId, packageInfo=$packageInfo, status=$status, createdTime=$createdTime, updatedTime=$updatedTime, buyUrl='$buyUrl', owned=$owned, courseType=$courseType, seriesList=$seriesList)"
        }

    }

    /**
     * Per-user progress on one course, with the Course itself nested in course.
     */
    class UserCourse : Serializable {

        @SerializedName("studyed_rate")
        var studyRate: Int = 0
        var owned: Boolean = false
        var bought: Boolean = false
        /**
         * Defaults to -1 rather than 0, so a parsed object without a course type can be told apart
         * from type 0.
         */
        var courseType = -1
        @SerializedName("studying_lecture_id")
        var studyLectureID: Long = 0
        @SerializedName("course_start_at")
        var courseStartAt = 0
        /**
         * Like every nested object here, this stays null when the key is missing, so readers must
         * null-check it.
         */
        var course: Course? = null
        override fun toString(): String {
            return "UserCourse(studyRate=$studyRate, owned=$owned, bought=$bought, courseType=$courseType, studyLectureID=$studyLectureID, courseStartAt=$courseStartAt, course=$course)"
        }


    }

    /**
     * Pairs the user's progress fields with the Lecture being studied, which is null until set or
     * parsed.
     */
    class UserLectures : Serializable {

        var courseType = 0
        var projectID: Long = 0
        var liked: Boolean = false
        var fromWeb: Boolean = false
        var webSetOrigin: Boolean = false
        var isGuide: Boolean = false
        var isMyWork: Boolean = false
        var myWorkUrl: String = ""
        var mediaLength: Int = 0
        @SerializedName("unlock_timestamp")
        var unlockTime: Long = 0
        var status: Int = 0
        @SerializedName("guide_play_pos")
        var guidePlayPos: Int = 0
        var originPlayPos: Int = 0
        @SerializedName("finished_count")
        var finishCount: Int = 0
        var owned: Boolean = false
        @SerializedName("study_count")
        var studyCount: Int = 0
        @SerializedName("is_study_finish")
        var studyFinish: Boolean = false
        @SerializedName("studyed_rate")
        var studyRate: Int = 0
        var lecture: Lecture? = null
        /** Local filler that pads a bookshelf row; never sent by the server. */
        var fake: Boolean = false

        override fun toString(): String {
            return "UserLectures(courseType=$courseType, projectID=$projectID, liked=$liked, fromWeb=$fromWeb, webSetOrigin=$webSetOrigin, isGuide=$isGuide, isMyWork=$isMyWork, myWorkUrl='$myWorkUrl', mediaLength=$mediaLength, unlockTime=$unlockTime, status=$status, guidePlayPos=$guidePlayPos, originPlayPos=$originPlayPos, finishCount=$finishCount, owned=$owned, studyCount=$studyCount, studyFinish=$studyFinish, studyRate=$studyRate, lecture=$lecture)"
        }
    }

    class Lecture : Serializable {

        @SerializedName("book_id")
        var bookID: Long = 0
        /**
         * Declared nullable but initialised to an empty string, so it is null only if something
         * assigns null.
         */
        var playingBookListName: String? = ""
        var playingBookListId: Long? = 0
        var isPlaying: Boolean = false
        var isReadingHistory = false   // 是否是阅读记录
        var id: Long = 0
        var liked: Boolean = false
        var mType: Int = 0
        @SerializedName("course_id")
        var courseID: Long = 0
        var name: String = ""
        var courseType: String = ""
        @SerializedName("course_name")
        var courseName: String = ""
        var vocabulary: Int = 0
        var level: Int = 0
        @SerializedName("new_words")
        var newWords: Int = 0
        /**
         * Kept as an array, which is why toString prints it through Arrays.toString: an array's
         * own toString shows only a type and hash code, not its elements.
         */
        @SerializedName("tag_list")
        var tagList: Array<String>? = null
        @SerializedName("description")
        var description: String = ""
        @SerializedName("front_picture")
        var frontPicture: FrontPicture? = null
        @SerializedName("original_resource")
        var originResource: OriginalResource? = null
        @SerializedName("guide_resource")
        var guideResource: GuideResource? = null
        @SerializedName("guide_interaction_conf")
        var guideInteraction: GuidInteraction? = null
        @SerializedName("alias_name")
        var aliasName: String = ""
        @SerializedName("alias_lecture_num")
        var aliasLectureNum: String = ""
        @SerializedName("lecture_number")
        var lectureNumber: Int = 0
        @SerializedName("study_number")
        var studyNumber: Int = 0
        @SerializedName("studied_number")
        var studiedNumber: Int = 0
        var status: Int = 0
        @SerializedName("learn_cartoons")
        var learnCartoons: OriginalResource? = null
        @SerializedName("created_at")
        var createdTime: Long = 0
        @SerializedName("updated_at")
        var updatedTime: Long = 0
        @SerializedName("checkin_number")
        var commentNumber: Int = 0
        @SerializedName("like_number")
        var likeNumber: Int = 0
        @SerializedName("wanyiwan_book_id")
        var wywBookId: Long = 0
        @SerializedName("lianyilian_book_id")
        var lylBookId: Long = 0

        @SerializedName("has_questions")
        var hasQuestions: Boolean = false
        @SerializedName("has_speaking_express")
        var hasSpeakingExpress: Boolean = false
        @SerializedName("has_creative_write")
        var hasCreativeWrite: Boolean = false

        @SerializedName("zp_rule")
        var zpRule: String = ""
        @SerializedName("grade")
        var grade: String = ""
        @SerializedName("series")
        var series: String = ""
        @SerializedName("lexile")
        var lexile: String = ""
        @SerializedName("wpm")
        var wpm: String = ""

        @SerializedName("ages")
        var ages: String = ""

        @SerializedName("bar_code")
        var barCode:String = ""

        /**
         * Lists nearly every property for logging, and the nested objects print through their own
         * toString overrides.
         */
        override fun toString(): String {
            return "Lecture(playingBookListName=$playingBookListName, playingBookListId=$playingBookListId, isPlaying=$isPlaying, id=$id, name='$name', liked=$liked, description='$description', isReadingHistory=$isReadingHistory, courseType='$courseType', courseName='$courseName', bookID=$bookID, newWords=$newWords, frontPicture=$frontPicture, guideInteraction=$guideInteraction, courseID=$courseID, guideResource=$guideResource, originResource=$originResource, studiedNumber=$studiedNumber, status=$status, createdTime=$createdTime, updatedTime=$updatedTime, lectureNumber=$lectureNumber, likeNumber=$likeNumber, studyNumber=$studyNumber, commentNumber=$commentNumber, wywBookId=$wywBookId, aliasName='$aliasName', aliasLectureNum='$aliasLectureNum', lylBookId=$lylBookId, hasQuestions=$hasQuestions, vocabulary=$vocabulary, hasSpeakingExpress=$hasSpeakingExpress, hasCreativeWrite=$hasCreativeWrite, zpRule='$zpRule', grade='$grade', series='$series', lexile='$lexile', wpm='$wpm', level=$level, tagList=${Arrays.toString(tagList)}, ages='${ages}', barCode='$barCode')"
        }

    }

    /**
     * Adds duration_secs to the inherited url, yet toString prints only the length, so the URL
     * does not show in logs.
     */
    open class Audio : Image(), Serializable {
        @SerializedName("duration_secs")
        var mediaLength: Int = 0
        override fun toString(): String {
            return "Audio(audioLength='$mediaLength')"
        }
    }

    /**
     * Adds no fields, so an Image is a FrontPicture under its own type, which Audio and Video
     * build on.
     */
    open class Image : FrontPicture(), Serializable

    /**
     * Carries url, duration_secs and cover_url through inheritance, while its toString shows only
     * coverUrl.
     */
    class Video : Audio(), Serializable {

        @SerializedName("cover_url")
        var coverUrl: String = ""

        override fun toString(): String {
            return "Video(coverUrl='$coverUrl')"
        }
    }

    /**
     * The guide (explanation) version of a lecture's resources; same fields as OriginalResource.
     */
    class GuideResource : OriginalResource(), Serializable

    /**
     * Open so that GuideResource can reuse this shape, and type, image, audio and video are each
     * parsed only when present.
     */
    open class OriginalResource : Serializable {

        var type: String = ""
        var image: Image? = null
        var audio: Audio? = null
        var video: Video? = null
        override fun toString(): String {
            return "OriginalResource(type='$type', image=$image, audio=$audio, video=$video)"
        }

    }

    /**
     * Both values default to 0 when the JSON omits them.
     */
    class Package : Serializable {

        @SerializedName("package_id")
        var packageId: Int = 0
        var price: Int = 0

        override fun toString(): String {
            return "Package(packageID=$packageId, price=$price)"
        }

    }

    /**
     * Wraps the per-point list parsed from points_conf, which is null when the key is absent.
     */
    class GuidInteraction : Serializable {
        @SerializedName("points_conf")
        var pointsConfig: ArrayList<PointConfig>? = null

        override fun toString(): String {
            return "GuidInteraction(pointsConfig=$pointsConfig)"
        }
    }


    /**
     * One interaction point in a lecture, at the position read from point_ms. Its toString prints
     * the recording config but none of the three choice or drag configs.
     */
    class PointConfig : Serializable {

        var id: Long = 0
        var lectureId: Long = 0
        @SerializedName("point_ms")
        var points: Int = 0
        var content: String = ""
        var type: String = ""
        @SerializedName("recording_conf")
        var recordingConf: RecordingConf? = null
        @SerializedName("multiple_choice_conf")
        var multipleChoiceConf: MultipleChoiceConf? = null
        @SerializedName("multiple_choice_new_conf")
        var multiple_choice_new_conf: MulChoiceNewConfig? = null
        @SerializedName("drag_completion_conf")
        var drag_completion_conf:DragConfig? = null
        override fun toString(): String {
            return "PointConfig(id=$id, points=$points, content='$content', type='$type', recordingConf=$recordingConf)"
        }

    }

    class ReviewLectures : Serializable{
        var lectures:ArrayList<UserLectures>? = null
    }

    /**
     * timeout stays 0 when recording_conf has no timeout key.
     */
    class RecordingConf : Serializable {
        var timeout: Int = 0
        override fun toString(): String {
            return "RecordingConf(timeout=$timeout)"
        }
    }

    /**
     * correctIndex defaults to 0, which is also a valid first index, so a missing key cannot be
     * told apart from choosing the first entry.
     */
    class MultipleChoiceConf : Serializable {

        @SerializedName("correct_index")
        var correctIndex: Int = 0
        @SerializedName("selected_images")
        var selectedImages: ArrayList<SelectedImages>? = null
        @SerializedName("standard_recording")
        var standardRecording: StandardRecording? = null
    }

    /**
     * Has the same url and duration_secs keys as Audio but does not inherit from it.
     */
    class StandardRecording : Serializable {

        var url: String = ""
        @SerializedName("duration_secs")
        var durationSecs: Int = 0

    }

    class SelectedImages : Serializable {

        var url: String = ""
    }

    /**
     * Prints the three sections through their own toString overrides, and CoursesList and UserInfo
     * have none, so they appear as class name and hash.
     */
    override fun toString(): String {
        return "MainBookList(recommendList=$recommendList, userInfo=$userInfo, courseList=$courseList)"
    }

}
