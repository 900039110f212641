/*
 * Turns the JSON text of a ticket conversations response into a DeskTicketConversationsResponse
 * whose list mixes two subclasses. The text is first parsed into a tree. Gson then binds each
 * element of the top-level "data" array to a thread class or a comment class according to its
 * "type" string, keeping the array's order.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.internal.Primitives;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

public class DeskTicketConversationParser {
    public DeskTicketConversationsResponse parse(String content) {

        DeskTicketConversationsResponse ticketHistories = new DeskTicketConversationsResponse();
        ArrayList<DeskTicketConversationResponse> conversionResponses = new ArrayList<>();
        StringReader reader = new StringReader(content);
        JsonElement jsonElement;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            jsonElement = Streams.parse(jsonReader);
            // Reject trailing content after the top-level element
            if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            // Reader and number errors are rethrown as Gson's unchecked JsonSyntaxException, so
            // callers deal with one exception type.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }

        // Requires a JSON object whose "data" member is an array. A top-level null or non-object
        // throws here, and a missing "data" key throws once the loop reads its size.
        JsonArray conversions = (JsonArray) jsonElement.getAsJsonObject().get("data");
        Gson gson = new Gson();

        for (int i = 0; i < conversions.size(); i++) {
            JsonObject data = conversions.get(i).getAsJsonObject();
            String conversionType = data.get("type").getAsString();
            DeskTicketConversationResponse conversationResponse;
            // Only the exact string "thread" selects the thread class, and every other string
            // selects the comment class; the line above throws if "type" is absent.
            if ("thread".equals(conversionType)) {
                Object parsed = gson.fromJson(data, DeskTicketThreadResponse.class);
                // Primitives.wrap returns a non-primitive class unchanged, so this is a checked
                // cast of the Gson result.
                conversationResponse = (DeskTicketConversationResponse) Primitives.wrap(DeskTicketThreadResponse.class).cast(parsed);
            } else {
                Object parsed = gson.fromJson(data, DeskTicketCommentResponse.class);
                conversationResponse = (DeskTicketConversationResponse) Primitives.wrap(DeskTicketCommentResponse.class).cast(parsed);
            }
            conversionResponses.add(conversationResponse);
        }

        ticketHistories.setData(conversionResponses);

        return ticketHistories;
    }
}
