/*
 * Maps one authority name to a document in the MongoDB Role collection, whose id field is
 * annotated as the document id.
 */
package com.example.javaacademy.entity.user;

import java.math.BigInteger;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;

@Document("Role")
public class Role {
    @Id
    private BigInteger id;
    /**
     * The unique index, once built, allows at most one Role document per name.
     */
    @Indexed(unique = true)
    private AppUserRoles name;

    public Role(AppUserRoles name) {
        this.name = name;
    }

    /**
     * No-argument constructor lets the mapping layer instantiate Role before filling its fields
     * from a stored document.
     */
    public Role() {
    }

    public BigInteger getId() {
        return this.id;
    }

    public AppUserRoles getName() {
        return this.name;
    }

    public void setId(final BigInteger id) {
        this.id = id;
    }

    public void setName(final AppUserRoles name) {
        this.name = name;
    }
}
