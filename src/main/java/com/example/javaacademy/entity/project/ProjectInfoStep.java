/*
 * One numbered step of a project, with its text, requirement and hint lists and a link back to its
 * project. Equality and hash code use only the step number.
 */
package com.example.javaacademy.entity.project;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
@Builder
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ProjectInfoStep {
    @EqualsAndHashCode.Include
    private Integer step;
    private String description;
    /**
     * Builder-made steps leave these lists null unless they are set, because the builder passes
     * its own values to the all-arguments constructor.
     */
    private List<String> requirements = new ArrayList<>();
    private List<String> hints = new ArrayList<>();

    private ProjectInfo projectInfo;

    public ProjectInfoStep(Integer step) {
       this.step = step;
    }
}
