/*
 * One comment with its text, time, score and photo address; the score is a String, and all four
 * fields have getters only.
 */
package framework.model.Spaces;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Comment;
	private String CommentTime;
	private String Score;
	private String PhotoUrl;

	public String getComment() {
		return Comment;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getScore() {
		return Score;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}
}
