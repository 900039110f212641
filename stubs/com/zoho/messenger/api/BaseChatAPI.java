// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api;

/** The messenger API's shared types. */
public class BaseChatAPI {
    /** The kind of chat a handler listens to; messages name it by number (their "ctype"). */
    public enum handlerType {
        CHAT(1),
        CUSTOMCHAT(2),
        BOT(3),
        COLLABORATION(4),
        ENTITYCHAT(5),
        PRESENCEGROUP(6),
        SERVICECHAT(7),
        CHANNEL(8);

        private final int numericType;

        handlerType(int numericType) {
            this.numericType = numericType;
        }

        public int getNumericType() {
            return numericType;
        }
    }
}
