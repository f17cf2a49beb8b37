/*
 * Holds one stored score row: its id, type code, value, feedback text, local path, url and
 * creation date. The constructor leaves scoreId at zero, and the query code sets it afterwards
 * from the row.
 */
package com.telnovo.full.utils.database;

import com.telnovo.full.App;
import com.telnovo.full.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScoreData {
    /**
     * Stays zero until set; the insert adapter turns zero into NULL so that the database assigns
     * the id.
     */
    private int scoreId;
    private int scoreTypeCode;
    private int score;
    private String scoreFeedback;
    private String localPath;
    private String url;
    private Date creationDate;

    public ScoreData(int scoreTypeCode, int score, String scoreFeedback, String localPath, String url, Date creationDate) {
        this.scoreTypeCode = scoreTypeCode;
        this.score = score;
        this.scoreFeedback = scoreFeedback;
        this.localPath = localPath;
        this.url = url;
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Produces day, month and four-digit year joined by dashes. creationDate must be non-null
     * here, even though the column and converter allow null.
     */
    public String getFormattedDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return format.format(creationDate);
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getScore() {
        return score;
    }

    public String getScoreFeedback() {
        return scoreFeedback;
    }

    public int getScoreId() {
        return scoreId;
    }

    public int getScoreTypeCode() {
        return scoreTypeCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Codes 2 and 3 select the story and screen names. Code 1 and every unknown code fall back to
     * the selfie name, so 9 also yields the selfie name.
     */
    public static String getDisplayName(int scoreCode) {
        switch (scoreCode) {
            case 2: return App.getStringRes(R.string.story_display_name);
            case 3: return App.getStringRes(R.string.screen_display_name);
            case 1:
            default: return App.getStringRes(R.string.selfie_display_name);
        }
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }
}
