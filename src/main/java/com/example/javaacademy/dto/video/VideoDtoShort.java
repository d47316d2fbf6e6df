/*
 * Short video description with name, Russian name, group and order; the constructor is
 * package-private, so other packages build it via the builder.
 */
package com.example.javaacademy.dto.video;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class VideoDtoShort {
    @NonNull
    String name;
    @NonNull
    String russianName;
    @NonNull
    String groupName;
    @NonNull
    Integer order;
}
