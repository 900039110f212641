// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.handler;

/** A listener of one kind of chat (see BaseChatAPI.handlerType). */
public interface ChannelHandler extends ChatInterface {
}
