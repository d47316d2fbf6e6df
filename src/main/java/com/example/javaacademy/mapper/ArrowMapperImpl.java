/*
 * Converts arrows between entity and DTO in both directions. Null input returns null, and each
 * result gets its own copy of the coordinate list.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.ArrowDto;
import com.example.javaacademy.entity.Arrow;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ArrowMapperImpl implements ArrowMapper {

    @Override
    public Arrow castToEntity(ArrowDto arrowDto) {
        // Null input yields null rather than an exception, so callers must handle a null result.
        if ( arrowDto == null ) {
            return null;
        }

        Arrow.ArrowBuilder arrow = Arrow.builder();

        arrow.direction( arrowDto.getDirection() );
        List<Arrow.Coordination> coords = arrowDto.getCoords();
        // A null coords list is never set on the builder. A non-null one is copied, so adding to
        // or removing from the DTO's list later does not change the entity, though the coordinate
        // objects themselves are still shared.
        if ( coords != null ) {
            arrow.coords( new ArrayList<Arrow.Coordination>( coords ) );
        }

        return arrow.build();
    }

    @Override
    public ArrowDto castToDto(Arrow arrow) {
        if ( arrow == null ) {
            return null;
        }

        // The DTO is built through its two-field constructor, so the coords copy is made first.
        List<Arrow.Coordination> coords = null;
        // Null coords stay null in the DTO rather than becoming an empty list.
        if ( arrow.getCoords() != null ) {
            coords = new ArrayList<Arrow.Coordination>( arrow.getCoords() );
        }

        return new ArrowDto( arrow.getDirection(), coords );
    }
}
