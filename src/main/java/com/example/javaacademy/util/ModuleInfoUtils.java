/*
 * Maps a module's display name to its Module enum constant and builds the checked exception used
 * when no constant matches.
 */
package com.example.javaacademy.util;

import com.example.javaacademy.entity.module.Module;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;

import java.util.stream.Stream;

public class ModuleInfoUtils {


    /**
     * Matches with equals, so case and spaces must agree exactly; if two constants share a name
     * the first declared wins.
     */
    public static Module getModuleByName(String moduleName) throws ModuleNotExistsException {
        return Stream.of(Module.values())
                .filter(e -> e.getName().equals(moduleName))
                .findFirst()
                .orElseThrow(() -> getModuleException(moduleName));
    }

    /**
     * Returns the exception instead of throwing it, so it can serve as the supplier for
     * orElseThrow.
     */
    public static ModuleNotExistsException getModuleException(String moduleName) {
        return new ModuleNotExistsException("Модуля с таким именем не существует:" + moduleName);
    }
}
