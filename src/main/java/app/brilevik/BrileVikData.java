/*
 * Gson-mapped model of a JSON response: the root holds one object under the key "module_info_map",
 * that object holds one progress record per named part, and each record holds question counts plus
 * an optional nested practice entry. Gson fills the fields by reflection through the
 * @SerializedName keys, and app code reads them through the getters. Keys absent from the JSON
 * leave object fields null and int or boolean fields at 0 or false, so callers must null-check
 * every part and practice before reading from it. The toString methods nest, each printing its
 * children through their own toString.
 */
package app.brilevik;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the response; its only content is the single map object, so a payload without
 * "module_info_map" parses to a root whose getter returns null.
 */
public final class BrileVikData {
    /**
     * The Java field name differs from the JSON key; changing the annotation string stops Gson
     * from finding the value and leaves this field null.
     */
    @SerializedName("module_info_map")
    private MockCourse brileVikPBMap;

    /**
     * Returns null when the key was missing or set to JSON null, so every chain of calls starting
     * here needs a null check.
     */
    public final MockCourse getBrileVikPBMap() {
        return this.brileVikPBMap;
    }

    /**
     * Stores the given reference as is; nothing here validates it.
     */
    public final void setBrileVikPBMap(MockCourse mockCourse) {
        this.brileVikPBMap = mockCourse;
    }

    @Override
    public String toString() {
        // String concatenation turns an unset map into the text null rather than throwing.
        return "" + this.brileVikPBMap + ")";
    }

    /**
     * Progress for one part: the part's question total, how many of those are finished, and an
     * optional practice entry.
     */
    public static final class BrileVikDetail {
        /**
         * Nested object; null when the JSON has no customized_practice key or sets it to null.
         */
        @SerializedName("customized_practice")
        private CustomizedPractice customizedPractice;
        /**
         * Primitive, so a missing key reads as 0. Nothing in this class bounds it against
         * questionCount. A caller computing a ratio must cast before dividing, because in int
         * arithmetic 3 / 10 is 0, and must also guard a questionCount of 0.
         */
        @SerializedName("finished_question_cnt")
        private int finishQuestionCount;
        /**
         * Total questions in the part. It is 0 when the key is absent, which cannot be told apart
         * from a part that really has no questions.
         */
        @SerializedName("question_cnt")
        private int questionCount;

        public final int getQuestionCount() {
            return this.questionCount;
        }

        /**
         * No range check: negative or inconsistent counts are stored as given.
         */
        public final void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public final int getFinishQuestionCount() {
            return this.finishQuestionCount;
        }

        public final void setFinishQuestionCount(int finishQuestionCount) {
            this.finishQuestionCount = finishQuestionCount;
        }

        /**
         * Returns null for parts whose JSON carries no practice object.
         */
        public final CustomizedPractice getCustomizedPractice() {
            return this.customizedPractice;
        }

        public final void setCustomizedPractice(CustomizedPractice customizedPractice) {
            this.customizedPractice = customizedPractice;
        }

        @Override
        public String toString() {
            // Lists the fields in a different order than they are declared, and prints a null
            // practice as the text null.
            return "BrileVikPBDetail(questionCount=" + this.questionCount + ", finishQuestionCount=" + this.finishQuestionCount + ", customizedPractice=" + this.customizedPractice + ")";
        }
    }

    public static final class CustomizedPractice {
        /**
         * Primitive, so a missing key or JSON null leaves it false.
         */
        private boolean finished;
        /**
         * Boxed Long, so an absent id stays visible as null; unboxing it straight into a long
         * throws NullPointerException when it is unset.
         */
        private Long id;

        public final Long getId() {
            return this.id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        /**
         * Returns false both for an unfinished practice and for a payload that omitted the key.
         */
        public final boolean getFinished() {
            return this.finished;
        }

        public final void setFinished(boolean finished) {
            this.finished = finished;
        }

        @Override
        public String toString() {
            // The fields are copied to locals before concatenating; a null id prints as the text
            // null.
            Long id = this.id;
            boolean finished = this.finished;
            return "CustomizedPractice(id=" + id + ", finished=" + finished + ")";
        }
    }

    /**
     * One slot per named part, 13 with ket_ keys and 13 with pet_ keys. Each slot is its own
     * field, so adding a part needs a new field, its annotation key, a getter and setter pair, and
     * a toString entry.
     */
    public static final class MockCourse {
        /**
         * Each annotation string must match the JSON key exactly. Gson skips JSON keys that match
         * no annotation, so a typo leaves the slot null without any error.
         */
        @SerializedName("ket_listening_part1")
        private BrileVikDetail ketListeningPart1;
        @SerializedName("ket_listening_part2")
        private BrileVikDetail ketListeningPart2;
        @SerializedName("ket_listening_part3")
        private BrileVikDetail ketListeningPart3;
        @SerializedName("ket_listening_part4")
        private BrileVikDetail ketListeningPart4;
        @SerializedName("ket_listening_part5")
        private BrileVikDetail ketListeningPart5;
        /**
         * ket_ reading parts run from 1 to 5, matching the five ket_ listening parts above.
         */
        @SerializedName("ket_reading_part1")
        private BrileVikDetail ketReadingPart1;
        @SerializedName("ket_reading_part2")
        private BrileVikDetail ketReadingPart2;
        @SerializedName("ket_reading_part3")
        private BrileVikDetail ketReadingPart3;
        @SerializedName("ket_reading_part4")
        private BrileVikDetail ketReadingPart4;
        @SerializedName("ket_reading_part5")
        private BrileVikDetail ketReadingPart5;
        /**
         * Speaking has a single part for ket_, while writing has two.
         */
        @SerializedName("ket_speaking_part1")
        private BrileVikDetail ketSpeakingPart1;
        @SerializedName("ket_writing_part1")
        private BrileVikDetail ketWritingPart1;
        @SerializedName("ket_writing_part2")
        private BrileVikDetail ketWritingPart2;
        /**
         * pet_ listening has four parts, one fewer than ket_ listening.
         */
        @SerializedName("pet_listening_part1")
        private BrileVikDetail petListeningPart1;
        @SerializedName("pet_listening_part2")
        private BrileVikDetail petListeningPart2;
        @SerializedName("pet_listening_part3")
        private BrileVikDetail petListeningPart3;
        @SerializedName("pet_listening_part4")
        private BrileVikDetail petListeningPart4;
        /**
         * pet_ reading runs to part 6, one more than ket_ reading.
         */
        @SerializedName("pet_reading_part1")
        private BrileVikDetail petReadingPart1;
        @SerializedName("pet_reading_part2")
        private BrileVikDetail petReadingPart2;
        @SerializedName("pet_reading_part3")
        private BrileVikDetail petReadingPart3;
        @SerializedName("pet_reading_part4")
        private BrileVikDetail petReadingPart4;
        @SerializedName("pet_reading_part5")
        private BrileVikDetail petReadingPart5;
        @SerializedName("pet_reading_part6")
        private BrileVikDetail petReadingPart6;
        /**
         * As with ket_, pet_ has one speaking part and two writing parts.
         */
        @SerializedName("pet_speaking_part1")
        private BrileVikDetail petSpeakingPart1;
        @SerializedName("pet_writing_part1")
        private BrileVikDetail petWritingPart1;
        @SerializedName("pet_writing_part2")
        private BrileVikDetail petWritingPart2;

        /**
         * Accessors are grouped reading, listening, writing, speaking, unlike the field order,
         * which puts listening first. Every getter returns null for a part absent from the JSON.
         */
        public final BrileVikDetail getKetReadingPart1() {
            return this.ketReadingPart1;
        }

        public final void setKetReadingPart1(BrileVikDetail brileVikDetail) {
            this.ketReadingPart1 = brileVikDetail;
        }

        public final BrileVikDetail getKetReadingPart2() {
            return this.ketReadingPart2;
        }

        public final void setKetReadingPart2(BrileVikDetail brileVikDetail) {
            this.ketReadingPart2 = brileVikDetail;
        }

        public final BrileVikDetail getKetReadingPart3() {
            return this.ketReadingPart3;
        }

        public final void setKetReadingPart3(BrileVikDetail brileVikDetail) {
            this.ketReadingPart3 = brileVikDetail;
        }

        public final BrileVikDetail getKetReadingPart4() {
            return this.ketReadingPart4;
        }

        public final void setKetReadingPart4(BrileVikDetail brileVikDetail) {
            this.ketReadingPart4 = brileVikDetail;
        }

        public final BrileVikDetail getKetReadingPart5() {
            return this.ketReadingPart5;
        }

        public final void setKetReadingPart5(BrileVikDetail brileVikDetail) {
            this.ketReadingPart5 = brileVikDetail;
        }

        public final BrileVikDetail getKetListeningPart1() {
            return this.ketListeningPart1;
        }

        public final void setKetListeningPart1(BrileVikDetail brileVikDetail) {
            this.ketListeningPart1 = brileVikDetail;
        }

        public final BrileVikDetail getKetListeningPart2() {
            return this.ketListeningPart2;
        }

        public final void setKetListeningPart2(BrileVikDetail brileVikDetail) {
            this.ketListeningPart2 = brileVikDetail;
        }

        public final BrileVikDetail getKetListeningPart3() {
            return this.ketListeningPart3;
        }

        public final void setKetListeningPart3(BrileVikDetail brileVikDetail) {
            this.ketListeningPart3 = brileVikDetail;
        }

        public final BrileVikDetail getKetListeningPart4() {
            return this.ketListeningPart4;
        }

        public final void setKetListeningPart4(BrileVikDetail brileVikDetail) {
            this.ketListeningPart4 = brileVikDetail;
        }

        public final BrileVikDetail getKetListeningPart5() {
            return this.ketListeningPart5;
        }

        public final void setKetListeningPart5(BrileVikDetail brileVikDetail) {
            this.ketListeningPart5 = brileVikDetail;
        }

        public final BrileVikDetail getKetWritingPart1() {
            return this.ketWritingPart1;
        }

        public final void setKetWritingPart1(BrileVikDetail brileVikDetail) {
            this.ketWritingPart1 = brileVikDetail;
        }

        public final BrileVikDetail getKetWritingPart2() {
            return this.ketWritingPart2;
        }

        public final void setKetWritingPart2(BrileVikDetail brileVikDetail) {
            this.ketWritingPart2 = brileVikDetail;
        }

        public final BrileVikDetail getKetSpeakingPart1() {
            return this.ketSpeakingPart1;
        }

        public final void setKetSpeakingPart1(BrileVikDetail brileVikDetail) {
            this.ketSpeakingPart1 = brileVikDetail;
        }

        /**
         * The pet_ accessors follow the same grouping as the ket_ ones.
         */
        public final BrileVikDetail getPetReadingPart1() {
            return this.petReadingPart1;
        }

        public final void setPetReadingPart1(BrileVikDetail brileVikDetail) {
            this.petReadingPart1 = brileVikDetail;
        }

        public final BrileVikDetail getPetReadingPart2() {
            return this.petReadingPart2;
        }

        public final void setPetReadingPart2(BrileVikDetail brileVikDetail) {
            this.petReadingPart2 = brileVikDetail;
        }

        public final BrileVikDetail getPetReadingPart3() {
            return this.petReadingPart3;
        }

        public final void setPetReadingPart3(BrileVikDetail brileVikDetail) {
            this.petReadingPart3 = brileVikDetail;
        }

        public final BrileVikDetail getPetReadingPart4() {
            return this.petReadingPart4;
        }

        public final void setPetReadingPart4(BrileVikDetail brileVikDetail) {
            this.petReadingPart4 = brileVikDetail;
        }

        public final BrileVikDetail getPetReadingPart5() {
            return this.petReadingPart5;
        }

        public final void setPetReadingPart5(BrileVikDetail brileVikDetail) {
            this.petReadingPart5 = brileVikDetail;
        }

        public final BrileVikDetail getPetReadingPart6() {
            return this.petReadingPart6;
        }

        public final void setPetReadingPart6(BrileVikDetail brileVikDetail) {
            this.petReadingPart6 = brileVikDetail;
        }

        public final BrileVikDetail getPetListeningPart1() {
            return this.petListeningPart1;
        }

        public final void setPetListeningPart1(BrileVikDetail brileVikDetail) {
            this.petListeningPart1 = brileVikDetail;
        }

        public final BrileVikDetail getPetListeningPart2() {
            return this.petListeningPart2;
        }

        public final void setPetListeningPart2(BrileVikDetail brileVikDetail) {
            this.petListeningPart2 = brileVikDetail;
        }

        public final BrileVikDetail getPetListeningPart3() {
            return this.petListeningPart3;
        }

        public final void setPetListeningPart3(BrileVikDetail brileVikDetail) {
            this.petListeningPart3 = brileVikDetail;
        }

        public final BrileVikDetail getPetListeningPart4() {
            return this.petListeningPart4;
        }

        public final void setPetListeningPart4(BrileVikDetail brileVikDetail) {
            this.petListeningPart4 = brileVikDetail;
        }

        public final BrileVikDetail getPetWritingPart1() {
            return this.petWritingPart1;
        }

        public final void setPetWritingPart1(BrileVikDetail brileVikDetail) {
            this.petWritingPart1 = brileVikDetail;
        }

        public final BrileVikDetail getPetWritingPart2() {
            return this.petWritingPart2;
        }

        public final void setPetWritingPart2(BrileVikDetail brileVikDetail) {
            this.petWritingPart2 = brileVikDetail;
        }

        public final BrileVikDetail getPetSpeakingPart1() {
            return this.petSpeakingPart1;
        }

        public final void setPetSpeakingPart1(BrileVikDetail brileVikDetail) {
            this.petSpeakingPart1 = brileVikDetail;
        }

        @Override
        public String toString() {
            // Reads every field into a local in accessor order, then prints them in that same
            // order; a missing part prints as null.
            BrileVikDetail ketReadingPart1 = this.ketReadingPart1;
            BrileVikDetail ketReadingPart2 = this.ketReadingPart2;
            BrileVikDetail ketReadingPart3 = this.ketReadingPart3;
            BrileVikDetail ketReadingPart4 = this.ketReadingPart4;
            BrileVikDetail ketReadingPart5 = this.ketReadingPart5;
            BrileVikDetail ketListeningPart1 = this.ketListeningPart1;
            BrileVikDetail ketListeningPart2 = this.ketListeningPart2;
            BrileVikDetail ketListeningPart3 = this.ketListeningPart3;
            BrileVikDetail ketListeningPart4 = this.ketListeningPart4;
            BrileVikDetail ketListeningPart5 = this.ketListeningPart5;
            BrileVikDetail ketWritingPart1 = this.ketWritingPart1;
            BrileVikDetail ketWritingPart2 = this.ketWritingPart2;
            BrileVikDetail ketSpeakingPart1 = this.ketSpeakingPart1;
            BrileVikDetail petReadingPart1 = this.petReadingPart1;
            BrileVikDetail petReadingPart2 = this.petReadingPart2;
            BrileVikDetail petReadingPart3 = this.petReadingPart3;
            BrileVikDetail petReadingPart4 = this.petReadingPart4;
            BrileVikDetail petReadingPart5 = this.petReadingPart5;
            BrileVikDetail petReadingPart6 = this.petReadingPart6;
            BrileVikDetail petListeningPart1 = this.petListeningPart1;
            BrileVikDetail petListeningPart2 = this.petListeningPart2;
            BrileVikDetail petListeningPart3 = this.petListeningPart3;
            BrileVikDetail petListeningPart4 = this.petListeningPart4;
            BrileVikDetail petWritingPart1 = this.petWritingPart1;
            BrileVikDetail petWritingPart2 = this.petWritingPart2;
            BrileVikDetail petSpeakingPart1 = this.petSpeakingPart1;
            // A present part expands through the nested toString methods, e.g.
            // ketReadingPart1=BrileVikPBDetail(questionCount=10, finishQuestionCount=3,
            // customizedPractice=CustomizedPractice(id=7, finished=false)).
            return "KetMockCourse(ketReadingPart1=" + ketReadingPart1 + ", ketReadingPart2=" + ketReadingPart2 + ", ketReadingPart3=" + ketReadingPart3 + ", ketReadingPart4=" + ketReadingPart4 + ", ketReadingPart5=" + ketReadingPart5 + ", ketListeningPart1=" + ketListeningPart1 + ", ketListeningPart2=" + ketListeningPart2 + ", ketListeningPart3=" + ketListeningPart3 + ", ketListeningPart4=" + ketListeningPart4 + ", ketListeningPart5=" + ketListeningPart5 + ", ketWritingPart1=" + ketWritingPart1 + ", ketWritingPart2=" + ketWritingPart2 + ", ketSpeakingPart1=" + ketSpeakingPart1 + ", petReadingPart1=" + petReadingPart1 + ", petReadingPart2=" + petReadingPart2 + ", petReadingPart3=" + petReadingPart3 + ", petReadingPart4=" + petReadingPart4 + ", petReadingPart5=" + petReadingPart5 + ", petReadingPart6=" + petReadingPart6 + ", petListeningPart1=" + petListeningPart1 + ", petListeningPart2=" + petListeningPart2 + ", petListeningPart3=" + petListeningPart3 + ", petListeningPart4=" + petListeningPart4 + ", petWritingPart1=" + petWritingPart1 + ", petWritingPart2=" + petWritingPart2 + ", petSpeakingPart1=" + petSpeakingPart1 + ")";
        }
    }
}
