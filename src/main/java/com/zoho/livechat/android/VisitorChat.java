/*
 * A mutable holder for one visitor chat's question, attender email, chat ID, feedback message and
 * rating, with plain getters and setters that neither validate nor copy, and a toString that
 * prints all five fields.
 */
package com.zoho.livechat.android;

public class VisitorChat {
	private String question;
	private String attenderemail;
	private String chatid;
	private String feedbackmessage;
	/**
	 * A primitive int, so it reads 0 until setRating is called; any int is accepted.
	 */
	private int rating;

	public String getAttenderEmail() {
		return attenderemail;
	}

	public String getChatID() {
		return chatid;
	}

	public String getFeedbackmessage() {
		return feedbackmessage;
	}

	public String getQuestion() {
		return question;
	}

	public int getRating() {
		return rating;
	}

	public void setAttenderEmail(String attenderemail) {
		this.attenderemail = attenderemail;
	}

	public void setChatID(String chatid) {
		this.chatid = chatid;
	}

	public void setFeedbackmessage(String feedbackmessage) {
		this.feedbackmessage = feedbackmessage;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	@Override
	public String toString() {
		// Text fields are quoted, but a null one prints as 'null', so a missing value and the
		// literal string look the same; rating is printed unquoted.
		final StringBuilder sb = new StringBuilder("VisitorChat{");
		sb.append("question='").append(question).append('\'');
		sb.append(", attenderemail='").append(attenderemail).append('\'');
		sb.append(", feedbackmessage='").append(feedbackmessage).append('\'');
		sb.append(", chatid='").append(chatid).append('\'');
		sb.append(", rating=").append(rating);
		sb.append('}');
		return sb.toString();
	}
}
