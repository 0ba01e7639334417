package com.hp.tpd.share.logic.module;

/**
 * The API versions that a client sends in its X-API-Version header.
 */
public enum ApiVersion {
    V1
}
