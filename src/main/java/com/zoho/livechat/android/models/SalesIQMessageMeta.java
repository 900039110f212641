/*
 * Turns a chat message's metadata Hashtable into typed parts: an input card, a display card, card
 * data, suggestions, a hand-off flag, a delay and a skippable flag. It can also rebuild an
 * equivalent Hashtable, which toString serializes through HttpDataWraper. The constructor builds
 * each nested card from its own sub-table using the inner classes. getMessageType turns whichever
 * card is present into an integer message type. InputValidation checks a typed reply against a
 * format named in the display card.
 */
package com.zoho.livechat.android.models;

import android.util.Patterns;

import com.zoho.livechat.android.utils.CustomPatterns;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;

public class SalesIQMessageMeta {
	private InputCard inputCard;
	private DisplayCard displayCard;
	private ArrayList suggestions;
	private boolean hand_off;
	private CardData cardData;
	private int message_delay;
	private boolean skippable;
	/**
	 * The meta table must be non-null. Hashtable cannot store null values, so a key that passes
	 * containsKey always has a value and the Boolean casts cannot unbox null. A value of a
	 * different type throws ClassCastException, except card_data, where the instanceof check
	 * silently skips anything that is not a Hashtable. Absent keys leave fields null, false or 0.
	 */
	public SalesIQMessageMeta(final Hashtable meta) {
		if (meta.containsKey("input_card")) {
			inputCard = new InputCard((Hashtable) meta.get("input_card"));
		}
		if (meta.containsKey("display_card")) {
			displayCard = new DisplayCard((Hashtable) meta.get("display_card"));
		}
		// Stays null when the key is absent.
		suggestions = (ArrayList) meta.get("suggestions");
		if (meta.containsKey("hand_off")) {
			hand_off = (Boolean)meta.get("hand_off");
		}
		if(meta.get("card_data") instanceof Hashtable) {
			cardData = new CardData((Hashtable) meta.get("card_data"));
		}
		Object delay = meta.get("message_delay");
		// The raw value is handed to LiveChatUtil.getInteger, so the delay may arrive in any form
		// that helper accepts.
		message_delay = LiveChatUtil.getInteger(delay);
		if (meta.containsKey("skippable")) {
			skippable = (Boolean)meta.get("skippable");
		}
	}
	/**
	 * Null parts are left out because Hashtable rejects null values. The three primitives are
	 * always written, so a round trip adds hand_off=false, message_delay=0 and skippable=false
	 * even when the input lacked them.
	 */
	private Hashtable toHashtable() {
		Hashtable meta = new Hashtable();
		if (inputCard != null) {
			meta.put("input_card", inputCard.toHashtable());
		}
		if (displayCard != null) {
			meta.put("display_card", displayCard.toHashtable());
		}
		if (cardData != null) {
			meta.put("card_data", cardData.toHashtable());
		}
		if (suggestions != null) {
			meta.put("suggestions", suggestions);
		}
		meta.put("hand_off", hand_off);
		meta.put("message_delay", message_delay);
		meta.put("skippable", skippable);
		return meta;
	}
	
	@Override
	public String toString() {
		return HttpDataWraper.getString(toHashtable());
	}
	
	public CardData getCardData() {
		return cardData;
	}
	
	public DisplayCard getDisplayCard() {
		return displayCard;
	}
	
	public InputCard getInputCard() {
		return inputCard;
	}
	
	public int getMessageDelay() {
		return message_delay;
	}
	
	// Maps the card type to its message type code; falls back to the given type
	public int getMessageType(int type) {
		if (inputCard != null && inputCard.getType() != null) {
			if ("select".equalsIgnoreCase(inputCard.getType())) {
				return 9;
			} 
			else if ("multiple-select".equalsIgnoreCase(inputCard.getType())) {
				return 13;
			} 
			else if ("happiness-rating".equalsIgnoreCase(inputCard.getType())) {
				return 11;
			} 
			else if ("like".equalsIgnoreCase(inputCard.getType())) {
				return 12;
			} 
			else if ("calendar".equalsIgnoreCase(inputCard.getType())) {
				return 14;
			} 
			else if ("timeslots".equalsIgnoreCase(inputCard.getType())) {
				return 17;
			} 
			else if ("date-timeslots".equalsIgnoreCase(inputCard.getType())) {
				return 18;
			} 
			else if ("range-calendar".equalsIgnoreCase(inputCard.getType())) {
				return 16;
			} 
			else if ("slider".equalsIgnoreCase(inputCard.getType())) {
				return 20;
			} 
			else if ("range-slider".equalsIgnoreCase(inputCard.getType())) {
				return 21;
			}
			else if ("star-rating".equalsIgnoreCase(inputCard.getType())) {
				return 15;
			}
			else if ("location".equalsIgnoreCase(inputCard.getType())) {
				return 19;
			}
		} else if (displayCard != null) {
			if (displayCard.getType() != null) {
				if ("links".equalsIgnoreCase(displayCard.getType())) {
					return 10;
				} 
				else if ("articles".equalsIgnoreCase(displayCard.getType())) {
					return 22;
				}
			} else if (displayCard.getImage() != null) {
				return 8;
			}
		}
		else if (cardData != null) {
			// Reached only when there is neither a typed input card nor a display card.
			if(cardData.getType().equals("location")) {
				return 24;
			}
		}
		return type;
	}

	public ArrayList getSuggestions() {
		return suggestions;
	}
	
	public boolean isHandOff() {
		return hand_off;
	}
	
	public boolean isSkippable() {
		return skippable;
	}
	
	/**
	 * Non-static inner class, so instances exist only through an enclosing SalesIQMessageMeta, as
	 * the outer constructor creates them.
	 */
	public class InputCard {
		private String type;
		private ArrayList options;
		private int level;
		private int max_selection;
		private Hashtable dateSlots;
		private ArrayList timeSlots;
		private boolean time;
		private String from;
		private String to;
		private String format;
		private String timeformat;
		private ArrayList values;
		private String label;
		private String radius;
		private String latitude;
		private String longitude;
		private boolean tz;
		

		/**
		 * level and max_selection are cast straight to Integer and time to Boolean, so other types
		 * throw. tz goes through LiveChatUtil.getBoolean instead.
		 */
		public InputCard(final Hashtable inputcard) {
			type = (String) inputcard.get("type");
			options = (ArrayList)inputcard.get("options");
			if (inputcard.containsKey("level")) {
				level = (Integer) inputcard.get("level");
			}
			
			if (inputcard.containsKey("max_selection")) {
				max_selection = (Integer) inputcard.get("max_selection");
			}
			
			if (inputcard.containsKey("time")) {
				time = (Boolean)inputcard.get("time");
			}
			
			if (inputcard.containsKey("tz")) {
				tz = LiveChatUtil.getBoolean(inputcard.get("tz"));
			}

			to = (String) inputcard.get("to");
			from = (String) inputcard.get("from");
			format = (String) inputcard.get("format");
			timeformat = (String) inputcard.get("timeformat");

			// The shape of "slots" decides the field: a list fills timeSlots and a table fills
			// dateSlots. Any other value, or no value, leaves both null, so at most one is set.
			Object slots = inputcard.get("slots");
			if (slots instanceof ArrayList) {
				timeSlots = (ArrayList) slots;
			} else if (slots instanceof Hashtable) {
				dateSlots = (Hashtable) slots;
			}
			values = (ArrayList)inputcard.get("values");
			label = (String)inputcard.get("label");
			radius = (String) inputcard.get("radius");
			// The wire keys "lat" and "lng" map to latitude and longitude, and toHashtable writes
			// them back under the same short keys.
			latitude = (String) inputcard.get("lat");
			longitude = (String) inputcard.get("lng");
		}

		public Hashtable toHashtable() {
			Hashtable inputCard = new Hashtable();
			// Hashtable rejects null values, so a missing type is left out.
			if (type != null) {
				inputCard.put("type", type);
			}
			if(options != null){
				inputCard.put("options", options);
			}
			// Zero is treated as unset. A card that arrived with level or max_selection equal to 0
			// loses that key on re-serialization.
			if(level != 0){
				inputCard.put("level", level);
			}
			if(max_selection != 0){
				inputCard.put("max_selection", max_selection);
			}
			
			// time and tz are written unconditionally, even when the source card had neither key.
			inputCard.put("time", time);
			inputCard.put("tz", tz);
			if (from != null) {
				inputCard.put("from", from);
			}
			if (to != null) {
				inputCard.put("to", to);
			}
			if (format != null) {
				inputCard.put("format", format);
			}

			if (timeformat != null) {
				inputCard.put("timeformat", timeformat);
			}
			
			// Both fields use the "slots" key. The constructor sets at most one of them, so only
			// one is written.
			if (timeSlots != null) {
				inputCard.put("slots", timeSlots);
			}
			
			if (dateSlots != null) {
				inputCard.put("slots", dateSlots);
			}
			
			if(values != null){
				inputCard.put("values", values);
			}
			
			if(label !=null){
				inputCard.put("label", label);
			}
			
			if(radius != null){
				inputCard.put("radius", radius);
			}
			
			if(latitude != null){
				inputCard.put("lat", latitude);
			}
			
			if(longitude != null){
				inputCard.put("lng", longitude);
			}

			return inputCard;
		}

		public String getLabel() {
			return label;
		}
		
		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getType() {
			return type;
		}

		public ArrayList getOptions() {
			return options;
		}
		public int getLevel() {
			return level;
		}
		
		public int getMaxSelection() {
			return max_selection;
		}

		public boolean isTime() {
			return time;
		}

		public String getFrom() {
			return from;
		}

		public String getTo() {
			return to;
		}

		public String getFormat() {
			return format;
		}

		public String getTimeformat() {
			return timeformat;
		}

		public ArrayList getValues() {
			return values;
		}

		public ArrayList getTimeSlots() {
			return timeSlots;
		}

		public Hashtable getDateSlots() {
			return dateSlots;
		}
		
		public String getRadius() {
			return radius;
		}

		public boolean isTz() {
			return tz;
		}

		@Override
		public String toString() {
			return HttpDataWraper.getString(toHashtable());
		}
	}

	public class DisplayCard {
		private String type;
		private String image;
		private ArrayList links;
		private String description;
		private ArrayList articles;
		private InputValidation validate;

		public DisplayCard(final Hashtable displaycard) {
			image = (String) displaycard.get("image");
			type = (String) displaycard.get("type");
			links = (ArrayList)displaycard.get("links");
			description = (String)displaycard.get("description");
			articles = (ArrayList) displaycard.get("articles");
			// The nested "validate" table becomes an InputValidation, which can later check the
			// visitor's typed input.
			if (displaycard.containsKey("validate")) {
				validate = new InputValidation((Hashtable) displaycard.get("validate"));
			}
		}

		public Hashtable toHashtable() {
			Hashtable displaycard = new Hashtable();
			if (image != null) {
				displaycard.put("image", image);
			}
			if(type !=null){
				displaycard.put("type", type);
			}
			if(links !=null){
				displaycard.put("links", links);
			}
			if(description !=null){
				displaycard.put("description", description);
			}
			
			if (articles != null) {
				displaycard.put("articles", articles);
			}
			if (validate != null) {
				displaycard.put("validate", validate.toHashtable());
			}
			return displaycard;
		}

		public ArrayList getArticles() {
			return articles;
		}

		public String getDescription() {
			return description;
		}

		public String getImage() {
			return image;
		}

		public ArrayList getLinks() {
			return links;
		}

		public String getType() {
			return type;
		}
		
		public InputValidation getValidate() {
			return validate;
		}
	}
	
	public class InputValidation {
		private String format;
		private String error;
		public InputValidation(final Hashtable validation) {
			format = (String)validation.get("format");
			error = (String)validation.get("error");
		}
		
		private Hashtable toHashtable() {
			Hashtable validation = new Hashtable();
			if (format != null) {
				validation.put("format", format);
			}
			if (error != null) {
				validation.put("error", error);
			}
			return validation;
		}
		
		public String getError() {
			return error;
		}
		
		public String getFormat() {
			return format;
		}
		
		/**
		 * format must be non-null, since equals is called on it. The four named formats use
		 * whole-string matches (Patterns via matches, or isNumeric) on the trimmed value. Other
		 * formats are tried against the CustomPatterns NUMBER_N and then STRING_N patterns, whose
		 * group 1 holds a length spec. Anything that matches neither is accepted.
		 */
		public boolean validate(String value) {
			if(format.equals("email")) {
				Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(value.trim());
				return matcher.matches();
			}
			else if (format.equals("phoneno")) {
				Matcher matcher = Patterns.PHONE.matcher(value.trim());
				return matcher.matches();
			}
			else if(format.equals("number")) {
				return LiveChatUtil.isNumeric(value.trim());
			}
			else if(format.equals("website")) {
				Matcher matcher = Patterns.WEB_URL.matcher(value.trim());
				return matcher.matches();
			}
			
			CustomPatterns pattern = new CustomPatterns(CustomPatterns.NUMBER_N);
			if (pattern.matches(format)) {
				String length = pattern.getGroup(1);
				int min = 0;
				int max = 0;
				// The spec is either "min-max" or a bare maximum. With "2-5", min is 2 and max is
				// 5. With "5", min stays 0 and max is 5.
				if (length.contains("-")) {
					String[] values = length.split("-");
					min = LiveChatUtil.getInteger(values[0].trim());
					max = LiveChatUtil.getInteger(values[1].trim());
				}
				else {
					max = LiveChatUtil.getInteger(length);
				}
				// Unlike the named formats, the value is not trimmed here. With spec "2-5", "1234"
				// passes, while "123456" fails on length and " 12" is counted as three characters.
				return  LiveChatUtil.isNumeric(value) && value.length() >= min && value.length() <= max;
			}
			
			
			CustomPatterns l_pattern = new CustomPatterns(CustomPatterns.STRING_N);
			if(l_pattern.matches(format)) {
				String length = l_pattern.getGroup(1);
				int min = 0;
				int max = 0;
				if (length.contains("-")) {
					String[] values = length.split("-");
					min = LiveChatUtil.getInteger(values[0].trim());
					max = LiveChatUtil.getInteger(values[1].trim());
				}
				else {
					max = LiveChatUtil.getInteger(length);
				}
				// Length only, inclusive at both ends. With spec "3", "" and "abc" pass, but
				// "abcd" fails.
				return value.length() >= min && value.length() <= max;
			}
			return true;
		}
	}

	public class CardData {
		private String type;
		private Object value;
		/**
		 * The type goes through LiveChatUtil.getString, while value is kept as the raw Object so
		 * callers can interpret it according to type.
		 */
		public CardData(final Hashtable cardData) {
			type = LiveChatUtil.getString(cardData.get("type"));
			value = cardData.get("value");
		}

		/**
		 * Like the other toHashtable methods, it omits null fields because Hashtable cannot hold
		 * them.
		 */
		private Hashtable toHashtable() {
			Hashtable cardData = new Hashtable();
			if(type != null) {
				cardData.put("type", type);
			}
			if (value != null) {
				cardData.put("value", value);
			}
			return cardData;
		}

		public String getType() {
			return type;
		}

		public Object getValue() {
			return value;
		}
	}
}
