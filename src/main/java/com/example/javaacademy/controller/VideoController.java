/*
 * Handles module videos under /api/v1/video. Administrators create, change and delete videos by
 * name. Callers read one video or a module's list, see per-video status for a module, and mark a
 * video watched. Calls that act for a user resolve the caller from the JWT in the Authorization
 * header and pass that user to the video service.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.video.UserVideoStatusDto;
import com.example.javaacademy.dto.video.VideoDto;
import com.example.javaacademy.dto.video.VideoWatchedDto;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.VideoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/video")
@AllArgsConstructor
@Api(tags = "Операции с видео")
@Slf4j
public class VideoController {
    private final VideoService videoService;
    private final AuthManager authManager;

    /**
     * Returns ResponseEntity<?> because the body is a single video, a module's video list or an
     * error string, depending on which parameter is set.
     */
    @GetMapping
    @ApiOperation("Получение видео")
    public ResponseEntity<?> getVideoByName(@RequestParam(required = false) String videoName,
                                            @RequestParam(required = false) String moduleName,
                                            @RequestHeader("Authorization") String token)
            throws UserHasNotPermissionException, VideoNotExistsException, ModuleNotExistsException {
        User user = authManager.getUserFromJwt(token);
        // videoName wins when both are given, and a blank name falls through to moduleName:
        // videoName="  " with moduleName="core" lists that module's videos, while
        // videoName="intro" ignores moduleName.
        if (videoName != null && !videoName.isBlank()){
            return new ResponseEntity<>(videoService.getVideo(videoName, user), HttpStatus.OK);
        } else if (moduleName != null){
            return new ResponseEntity<>(videoService.getVideos(moduleName, user), HttpStatus.OK);
        }
        // Reached only when videoName is null or blank and moduleName is null; answers 400 with a
        // text body.
        return new ResponseEntity<>("Необходимо указать moduleName или videoId", HttpStatus.BAD_REQUEST);
    }

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ResponseStatus(value = HttpStatus.OK)
    @ApiOperation("Создание нового видео")
    public void createVideo(@RequestBody VideoDto videoDto) throws ModuleNotExistsException {
        videoService.createVideo(videoDto);
    }

    @DeleteMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ApiOperation("Получение видео по имени")
    public String deleteVideoByName(@RequestParam(required = false) String videoName){
        // The parameter is optional, so a null name can reach the service; the boolean becomes
        // "Успешно" or "Неуспешно" text instead of an HTTP status, so both outcomes answer 200.
        boolean result = videoService.deleteVideo(videoName);
        return result ? "Успешно" : "Неуспешно";
    }

    @PutMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ResponseStatus(value = HttpStatus.OK)
    @ApiOperation("Изменение видео")
    public void updateVideo(@RequestBody VideoDto videoDto) throws ModuleNotExistsException, VideoNotExistsException {
        videoService.updateVideo(videoDto);
    }

    @GetMapping("/user-status")
    @ApiOperation("Получение статуса по пользовательским видео")
    public List<UserVideoStatusDto> getUserVideoStatusListByModule(@RequestParam String moduleName,
                                                                   @RequestHeader("Authorization") String token)
            throws ModuleNotExistsException {
        User user = authManager.getUserFromJwt(token);
        // Statuses are for the token's user within the named module, in the order the service
        // returns them.
        return videoService.getUserVideoStatusSet(user, moduleName);
    }

    @PostMapping("/video-watched")
    @ApiOperation("Изменение статуса видео на просмотрено")
    public void watchVideo(@RequestBody VideoWatchedDto videoWatched,
                           @RequestHeader("Authorization") String token) throws VideoNotExistsException {
        User user = authManager.getUserFromJwt(token);
        // Only the video name is read from the body; the watched mark is recorded for the token's
        // user, and an unknown name surfaces as VideoNotExistsException.
        videoService.videoWatched(user, videoWatched.getVideoName());
    }
}
