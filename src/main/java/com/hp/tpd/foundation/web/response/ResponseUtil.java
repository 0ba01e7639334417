/*
 * Reads the answers of another service through one private read method, which always consumes the
 * body and closes the response. A non-2xx status becomes a BaseException that getException builds
 * from the error body. A 2xx body is mapped with one shared Jackson mapper, and a body that cannot
 * be mapped becomes a 502.
 */
package com.hp.tpd.foundation.web.response;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.BaseCollection;
import com.hp.tpd.share.collections.FilterableCollection;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads the answers of another service: a 2xx body as the classes it names, any other status as a
 * BaseException with that status, message key and arguments.
 */
public class ResponseUtil {
    /**
     * Unknown properties are skipped; with getters-as-setters off, list properties such as members
     * are filled through their setters, not by adding to the list a getter returns.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationConfig.Feature.USE_GETTERS_AS_SETTERS, false);

    @SuppressWarnings("unchecked")
    public static <T> BaseCollection<T> getCollection(Response response) throws BaseException {
        // Read with the raw class, so each member comes out as the type its "@class" property
        // names.
        return read(response, BaseCollection.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getFilterableCollectionMembers(Response response) throws BaseException {
        return read(response, FilterableCollection.class).getMembers();
    }

    public static <T> T getObject(Response response, Class<T> cls, String sessionToken) throws BaseException {
        return read(response, cls);
    }

    private static <T> T read(Response response, Class<T> cls) throws BaseException {
        try {
            // The body is read before the status check so that an error body is still there for
            // getException.
            String body = response.readEntity(String.class);
            if (response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
                throw getException(response.getStatus(), body);
            }
            // The BaseException thrown above is not an IOException, so it passes through the catch
            // unchanged.
            return MAPPER.readValue(body, cls);
        } catch (IOException e) {
            throw new BaseException("unreadable answer: " + e.getMessage(), 502);
        } finally {
            // Runs on success, on a mapped error and on a mapping failure alike.
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static BaseException getException(int status, String body) {
        try {
            // E.g. status 404 with {"message":"set S7 not
            // found","messageKey":"k","arguments":["S7"]} gives BaseException("set S7 not found",
            // 404) with key "k" and ["S7"]; absent arguments give null.
            Map<String, Object> error = MAPPER.readValue(body, Map.class);
            List<String> arguments = (List<String>) error.get("arguments");
            return new BaseException((String) error.get("message"), status).setExtendedErrorMessage(
                    (String) error.get("messageKey"), arguments == null ? null : arguments.toArray(new String[0]));
        } catch (IOException e) {
            // not an error of these services: a body that is not theirs
            return new BaseException(body, status);
        }
    }
}
