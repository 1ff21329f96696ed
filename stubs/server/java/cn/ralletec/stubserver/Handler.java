package cn.ralletec.stubserver;

/** One endpoint: gets the parsed request and the server's data, gives the answer. */
public interface Handler {
    Reply handle(Request request, Store store) throws Exception;
}
