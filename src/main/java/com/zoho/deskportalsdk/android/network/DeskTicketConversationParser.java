package com.zoho.deskportalsdk.android.network;

import fg.k_2;
import fg.m_2;
import fg.p;
import fg.q_2;
import fg.r_2;
import fg.s_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import mg.b_2;
import mg.d_2;

/**
 * Reads a conversations payload and splits its "data" entries by their "type" member into threads
 * or comments. The entries keep their original order.
 */
public class DeskTicketConversationParser {
    public DeskTicketConversationsResponse parse(String content) {

        DeskTicketConversationsResponse ticketHistories = new DeskTicketConversationsResponse();
        ArrayList<DeskTicketConversationResponse> conversionResponses = new ArrayList<>();
        StringReader reader = new StringReader(content);
        p jsonElement;
        try {
            b_2 jsonReader = new b_2(reader);
            jsonElement = wi.b_2.F(jsonReader);
            // Reject trailing content after the top-level element
            if (!(jsonElement instanceof r_2) && jsonReader.t0() != 10) {
                throw new q_2("Did not consume the entire document.");
            }
        } catch (d_2 e) {
            throw new q_2(e);
        } catch (IOException e) {
            throw new q_2(e);
        } catch (NumberFormatException e) {
            throw new q_2(e);
        }

        m_2 conversions = (m_2) jsonElement.l().i.get("data");
        k_2 gson = new k_2();

        for (int i = 0; i < conversions.i.size(); i++) {
            s_2 data = ((p) conversions.i.get(i)).l();
            String conversionType = data.q("type").m();
            DeskTicketConversationResponse conversationResponse;
            // Only the exact string "thread" yields DeskTicketThreadResponse. Every other type,
            // including unknown ones, is read as DeskTicketCommentResponse.
            if ("thread".equals(conversionType)) {
                Object parsed = gson.b(data, DeskTicketThreadResponse.class);
                conversationResponse = (DeskTicketConversationResponse) hg.d_2.n(DeskTicketThreadResponse.class).cast(parsed);
            } else {
                Object parsed = gson.b(data, DeskTicketCommentResponse.class);
                conversationResponse = (DeskTicketConversationResponse) hg.d_2.n(DeskTicketCommentResponse.class).cast(parsed);
            }
            conversionResponses.add(conversationResponse);
        }

        ticketHistories.setData(conversionResponses);

        return ticketHistories;
    }
}
