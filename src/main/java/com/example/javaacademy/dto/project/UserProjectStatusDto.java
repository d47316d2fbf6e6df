/*
 * Reports whether a user's project is finished, plus its status text and step name.
 */
package com.example.javaacademy.dto.project;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Builder
@Data
@NoArgsConstructor
public class UserProjectStatusDto {
    
    /**
     * Lombok names the accessors isFinished() and setFinished().
     */
    private boolean isFinished;
    private String projectStatus;
    private String stepName;
}
