/*
 * Carries one question item across Android component boundaries: its ids, subject text, option
 * list, answer, resolution, several int codes, a nested ExamdaViewModel, an answer length, a
 * creation value and an audio URL and name. writeToParcel flattens all twenty fields in one fixed
 * sequence, and the Parcel constructor reads them back in that same sequence, so the two lists
 * must be edited together. Inserting, dropping or retyping a value on one side shifts every later
 * read. The getters and setters do no checking, so any int code or null string is kept as given.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicViewModel implements Parcelable {
    /**
     * topicId
     */
    private String topicId;
    /**
     * examinationId
     */
    private String examinationId;
    /**
     * subject
     */
    private String subject;
    /**
     * option
     */
    private List<String> option;
    /**
     * answer
     */
    private String answer;
    /**
     * resolution
     */
    private String resolution;
    /**
     * parentId
     */
    private String parentId;
    /**
     * score
     */
    private int score;
    /**
     * originalQuestionId
     */
    private String originalQuestionId;
    /**
     * questionType
     */
    private int questionType;
    /**
     * timeType
     */
    private int timeType;
    /**
     * levelType
     */
    private int levelType;
    /**
     * sort
     */
    private int sort;
    /**
     * examda
     */
    private ExamdaViewModel examda;
    /** 答案长度 */
    private int answerLength;

    /**
     * Stored as a plain int and parcelled after sourceType, just before createAt.
     */
    private int hasCrosshead;

    /**
     * sourceType
     */
    private int sourceType;
    /**
     * createAt
     */
    private long createAt;

    /**
     * audioUrl
     */
    private String audioUrl;
    /**
     * audioName
     */
    private String audioName;

    /**
     * The option list prints through List.toString, for example [A, B]. The order of entries here
     * differs from the parcel order and has no effect on it.
     */
    @Override
    public String toString() {
        return "TopicViewModel{" +
                "topicId='" + topicId + '\'' +
                ", examinationId='" + examinationId + '\'' +
                ", subject='" + subject + '\'' +
                ", option=" + option +
                ", answer='" + answer + '\'' +
                ", resolution='" + resolution + '\'' +
                ", parentId='" + parentId + '\'' +
                ", score=" + score +
                ", originalQuestionId='" + originalQuestionId + '\'' +
                ", questionType=" + questionType +
                ", timeType=" + timeType +
                ", levelType=" + levelType +
                ", sort=" + sort +
                ", examda=" + examda +
                ", answerLength=" + answerLength +
                ", sourceType=" + sourceType +
                ", hasCrosshead=" + hasCrosshead +
                ", createAt=" + createAt +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioName='" + audioName + '\'' +
                '}';
    }

    /**
     * 获取topicId
     *
     * @return topicId
     */
    public String getTopicId() {
        return topicId;
    }

    /**
     * 设置 topicId
     *
     * @param topicId 待设置的topicId
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * 获取examinationId
     *
     * @return examinationId
     */
    public String getExaminationId() {
        return examinationId;
    }

    /**
     * 设置 examinationId
     *
     * @param examinationId 待设置的examinationId
     */
    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    /**
     * 获取subject
     *
     * @return subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 设置 subject
     *
     * @param subject 待设置的subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 获取option
     *
     * @return option
     */
    public List<String> getOption() {
        // Returns the stored list itself, so changes the caller makes to it change this model too.
        return option;
    }

    /**
     * 设置 option
     *
     * @param option 待设置的option
     */
    public void setOption(List<String> option) {
        // Keeps the caller's list reference rather than a copy; after a parcel round trip the
        // field holds a fresh list built by createStringArrayList instead.
        this.option = option;
    }

    /**
     * 获取answer
     *
     * @return answer
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * 设置 answer
     *
     * @param answer 待设置的answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * 获取resolution
     *
     * @return resolution
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * 设置 resolution
     *
     * @param resolution 待设置的resolution
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * 获取parentId
     *
     * @return parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * 设置 parentId
     *
     * @param parentId 待设置的parentId
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * 获取score
     *
     * @return score
     */
    public int getScore() {
        return score;
    }

    /**
     * 设置 score
     *
     * @param score 待设置的score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 获取originalQuestionId
     *
     * @return originalQuestionId
     */
    public String getOriginalQuestionId() {
        return originalQuestionId;
    }

    /**
     * 设置 originalQuestionId
     *
     * @param originalQuestionId 待设置的originalQuestionId
     */
    public void setOriginalQuestionId(String originalQuestionId) {
        this.originalQuestionId = originalQuestionId;
    }

    /**
     * 获取questionType
     *
     * @return questionType
     */
    public int getQuestionType() {
        return questionType;
    }

    /**
     * 设置 questionType
     *
     * @param questionType 待设置的questionType
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * 获取timeType
     *
     * @return timeType
     */
    public int getTimeType() {
        return timeType;
    }

    /**
     * 设置 timeType
     *
     * @param timeType 待设置的timeType
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * 获取levelType
     *
     * @return levelType
     */
    public int getLevelType() {
        return levelType;
    }

    /**
     * 设置 levelType
     *
     * @param levelType 待设置的levelType
     */
    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    /**
     * 获取sort
     *
     * @return sort
     */
    public int getSort() {
        return sort;
    }

    /**
     * 设置 sort
     *
     * @param sort 待设置的sort
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 获取examda
     *
     * @return examda
     */
    public ExamdaViewModel getExamda() {
        return examda;
    }

    /**
     * 设置 examda
     *
     * @param examda 待设置的examda
     */
    public void setExamda(ExamdaViewModel examda) {
        this.examda = examda;
    }

    /**
     * answerLength is set independently of answer; nothing here compares it with the answer
     * string's length.
     */
    public int getAnswerLength() {
        return answerLength;
    }

    public void setAnswerLength(int answerLength) {
        this.answerLength = answerLength;
    }

    /**
     * 获取sourceType
     *
     * @return sourceType
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * 设置 sourceType
     *
     * @param sourceType 待设置的sourceType
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * hasCrosshead is an int, not a boolean, so any value passed in is kept and parcelled
     * unchanged.
     */
    public int getHasCrosshead() {
        return hasCrosshead;
    }

    public void setHasCrosshead(int hasCrosshead) {
        this.hasCrosshead = hasCrosshead;
    }

    /**
     * 获取createAt
     *
     * @return createAt
     */
    public long getCreateAt() {
        return createAt;
    }

    /**
     * 设置 createAt
     *
     * @param createAt 待设置的createAt
     */
    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * 获取audioUrl
     *
     * @return audioUrl
     */
    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * 设置 audioUrl
     *
     * @param audioUrl 待设置的audioUrl
     */
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * 获取audioName
     *
     * @return audioName
     */
    public String getAudioName() {
        return audioName;
    }

    /**
     * 设置 audioName
     *
     * @param audioName 待设置的audioName
     */
    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Null strings are written with a marker that readString turns back into null. Primitive
     * fields always take their full width, so an int that was never set travels as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicId);
        dest.writeString(this.examinationId);
        dest.writeString(this.subject);
        // writeStringList writes the size and then each string. A null list is written as size -1
        // and comes back as null, while an empty list comes back empty.
        dest.writeStringList(this.option);
        dest.writeString(this.answer);
        dest.writeString(this.resolution);
        dest.writeString(this.parentId);
        dest.writeInt(this.score);
        dest.writeString(this.originalQuestionId);
        dest.writeInt(this.questionType);
        dest.writeInt(this.timeType);
        dest.writeInt(this.levelType);
        dest.writeInt(this.sort);
        // The nested object is written with its class name so the reader can find its CREATOR; a
        // null examda is written as a null marker.
        dest.writeParcelable(this.examda, flags);
        dest.writeInt(this.answerLength);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.hasCrosshead);
        // createAt is the only long here. It must be read back with readLong, not readInt, or
        // every value after it is misread.
        dest.writeLong(this.createAt);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioName);
    }

    /**
     * Strings and the list start null, and the ints and the long start at 0, until the setters
     * fill them.
     */
    public TopicViewModel() {
    }

    /**
     * Protected so CREATOR and subclasses can build from a Parcel; each read here mirrors one
     * write in writeToParcel, position by position.
     */
    protected TopicViewModel(Parcel in) {
        this.topicId = in.readString();
        this.examinationId = in.readString();
        this.subject = in.readString();
        // createStringArrayList reads the size written by writeStringList and builds a new
        // ArrayList, or returns null when the size is -1.
        this.option = in.createStringArrayList();
        this.answer = in.readString();
        this.resolution = in.readString();
        this.parentId = in.readString();
        this.score = in.readInt();
        this.originalQuestionId = in.readString();
        this.questionType = in.readInt();
        this.timeType = in.readInt();
        this.levelType = in.readInt();
        this.sort = in.readInt();
        // The class loader of ExamdaViewModel resolves the class name stored by writeParcelable; a
        // null marker yields null.
        this.examda = in.readParcelable(ExamdaViewModel.class.getClassLoader());
        this.answerLength = in.readInt();
        this.sourceType = in.readInt();
        this.hasCrosshead = in.readInt();
        this.createAt = in.readLong();
        this.audioUrl = in.readString();
        this.audioName = in.readString();
    }

    /**
     * The framework finds this by the exact name CREATOR; newArray is used when a whole array of
     * topics is unparcelled and returns null slots.
     */
    public static final Creator<TopicViewModel> CREATOR = new Creator<TopicViewModel>() {
        @Override
        public TopicViewModel createFromParcel(Parcel source) {
            return new TopicViewModel(source);
        }

        @Override
        public TopicViewModel[] newArray(int size) {
            return new TopicViewModel[size];
        }
    };
}
