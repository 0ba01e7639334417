package com.hp.tpd.share.web;

import com.hp.tpd.share.BaseException;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers a BaseException with its status and a JSON body of its message, message key and
 * arguments.
 */
@Provider
public class BaseExceptionMapper implements ExceptionMapper<BaseException> {

    @Override
    public Response toResponse(BaseException exception) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("message", exception.getMessage());
        body.put("messageKey", exception.getMessageKey());
        body.put("arguments", exception.getArguments());
        return Response.status(exception.getStatus()).type(MediaType.APPLICATION_JSON).entity(body).build();
    }

    /**
     * A failed precondition is a bad request.
     */
    @Provider
    public static class IllegalArgument implements ExceptionMapper<IllegalArgumentException> {
        @Override
        public Response toResponse(IllegalArgumentException exception) {
            return new BaseExceptionMapper().toResponse(new BaseException(exception.getMessage(), 400));
        }
    }
}
