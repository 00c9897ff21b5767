package com.milelia.murdermystery.module.relationship.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

/**
 * Lazily created singleton holding one Retrofit instance; getRelationshipApi hands out a single
 * shared RelationShipApi proxy built from it.
 */
public class RelationshipClient extends LogHttpClientFactory {
    private static volatile RelationshipClient instance;
    private Retrofit retrofit;
    private RelationShipApi relationshipApi;

    private RelationshipClient() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static RelationshipClient getInstance() {
        if (instance == null) {
            synchronized (RelationshipClient.class) {
                if (instance == null) {
                    instance = new RelationshipClient();
                }
            }
        }
        return instance;
    }

    public RelationShipApi getRelationshipApi() {
        // Created on the first request only, then reused.
        if (relationshipApi == null) {
            relationshipApi = retrofit.create(RelationShipApi.class);
        }
        return relationshipApi;
    }
}
