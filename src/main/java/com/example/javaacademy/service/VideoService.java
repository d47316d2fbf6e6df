/*
 * Serves course videos grouped by module and tracks each user's watched status for them. Reads
 * look a video up by name through findVideo, then ask UserModuleService to check the user's
 * permission for the video's module before returning an entity or DTO. Creating a video saves it,
 * adds it to its module's list and gives an unwatched UserVideoStatus to every UserModule already
 * linked to that module; deleting removes the video from that list and drops those statuses.
 * Watched flags and times set by videoWatched feed the percentage and last-five queries.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.video.UserVideoStatusDto;
import com.example.javaacademy.dto.video.VideoDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.UserVideoStatus;
import com.example.javaacademy.entity.video.Video;
import com.example.javaacademy.mapper.UserVideoStatusMapper;
import com.example.javaacademy.mapper.VideoMapper;
import com.example.javaacademy.repository.UserModuleRepository;
import com.example.javaacademy.repository.UserVideoStatusRepository;
import com.example.javaacademy.repository.VideoRepository;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;
import com.example.javaacademy.util.VideoUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@Lazy
@RequiredArgsConstructor
public class VideoService {

    private final VideoRepository videoRepository;
    private final UserVideoStatusRepository userVideoStatusRepository;
    private final VideoMapper videoMapper;
    private final ModuleInfoService moduleInfoService;
    private final UserVideoStatusMapper userVideoStatusMapper;
    private final UserModuleRepository userModuleRepository;
    /**
     * Non-final, so the Lombok constructor leaves it out; Spring sets it by field injection after
     * construction, through a lazy proxy.
     */
    @Lazy
    @Autowired
    private UserModuleService userModuleService;

    /**
     * Throws VideoNotExistsException before any permission check, so an unknown name fails the
     * same way for every user.
     */
    public VideoDto getVideo(String videoName, User user)
            throws VideoNotExistsException, UserHasNotPermissionException, ModuleNotExistsException {
        Video video = findVideo(videoName);
        userModuleService.checkPermissionToModule(user, video.getModuleInfo().getModule().getName());
        return videoMapper.castToDto(video);
    }

    /**
     * Same lookup and permission check as getVideo, but returns the entity itself instead of a
     * DTO.
     */
    public Video getVideoEntity(String videoName, User user)
            throws VideoNotExistsException, UserHasNotPermissionException, ModuleNotExistsException {
        Video video = findVideo(videoName);
        userModuleService.checkPermissionToModule(user, video.getModuleInfo().getModule().getName());
        return video;
    }

    public List<VideoDto> getVideos(String moduleName, User user)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        // Permission is checked before the module is resolved; a module with no videos gives an
        // empty list.
        userModuleService.checkPermissionToModule(user, moduleName);
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        return videoRepository.findByModuleInfo(moduleInfo).stream()
                .map(videoMapper::castToDto)
                .toList();
    }

    /**
     * Every user who already has the video's module gets an unwatched status for it.
     */
    public void createVideo(VideoDto videoDto) throws ModuleNotExistsException {
        // Saved first so the persisted video is what goes into the module list and the statuses
        // below.
        Video video = videoRepository.save(videoMapper.castToEntity(videoDto));
        // The module's in-memory list is changed and then persisted through ModuleInfoService.
        video.getModuleInfo().getVideos().add(video);
        moduleInfoService.updateModuleInfo(video.getModuleInfo());
        // Only users that already have a UserModule row for this module get a status here;
        // createUserVideoForModule builds a user's full set from the module's current video list.
        userModuleRepository.findAllByModule(video.getModuleInfo()).forEach(userModule -> {
            userModule.getVideoStatusSet().add(userVideoStatusRepository.save(UserVideoStatus.builder()
                    .video(video)
                    .user(userModule.getUser())
                    .moduleInfo(video.getModuleInfo())
                    .isWatched(false)
                    .build()));
            // Persists the user module with the new status added to its set.
            userModuleRepository.save(userModule);
        });
    }

    /**
     * Builds one unwatched status per video in module.getVideos(), saves them all and returns the
     * built set; a module with no videos gives an empty set.
     */
    public Set<UserVideoStatus> createUserVideoForModule(User user, ModuleInfo module) {
        Set<UserVideoStatus> videoStatusSet = module.getVideos().stream()
                .map(video -> UserVideoStatus.builder()
                        .video(video)
                        .user(user)
                        .moduleInfo(module)
                        .isWatched(false)
                        .build())
                .collect(Collectors.toSet());
        userVideoStatusRepository.saveAll(videoStatusSet);
        return videoStatusSet;
    }

    /**
     * The video also leaves its module's list, and the users' statuses of it are deleted.
     */
    public boolean deleteVideo(String videoName) {
        // With no video of this name the block is skipped and only the delete below runs. Statuses
        // are deleted before the video row itself.
        videoRepository.findFirstByName(videoName).ifPresent(video -> {
            video.getModuleInfo().getVideos().remove(video);
            moduleInfoService.updateModuleInfo(video.getModuleInfo());
            userVideoStatusRepository.deleteAllByVideo(video);
        });
        // True only when at least one row with this name was deleted.
        return videoRepository.deleteByName(videoName) > 0;
    }

    public void updateVideo(VideoDto videoDto) throws VideoNotExistsException, ModuleNotExistsException {
        // The DTO's name picks the record to update, so this fails with VideoNotExistsException
        // when no video has that name.
        Video video = findVideo(videoDto.getName());

        Video newVideo = videoMapper.castToEntity(videoDto);
        // Copying the old id makes save overwrite the existing row instead of inserting a new one.
        newVideo.setId(video.getId());
        videoRepository.save(newVideo);
    }

    /**
     * Takes the first video with this name; the message names the missing video.
     */
    private Video findVideo(String videoName) throws VideoNotExistsException {
        return videoRepository.findFirstByName(videoName)
                .orElseThrow(() -> new VideoNotExistsException(String.format("Видео %s не существует!", videoName)));
    }

    public void videoWatched(User user, String videoName) throws VideoNotExistsException {
        Video video = findVideo(videoName);
        // Fails with an unchecked exception when the user has no status row for this video.
        UserVideoStatus userVideoStatus = userVideoStatusRepository.findFirstByUserAndVideo(user, video)
                .orElseThrow(() -> new RuntimeException("Нет статуса видео в базе"));
        userVideoStatus.setIsWatched(true);
        // This time is what getLastFiveWatchedVideos sorts by, newest first.
        userVideoStatus.setWatchedTime(LocalDateTime.now());
        userVideoStatusRepository.save(userVideoStatus);
    }

    /**
     * Resolves the module by name, then maps each of the user's statuses in it; the list order
     * follows the set's iteration.
     */
    public List<UserVideoStatusDto> getUserVideoStatusSet(User user, String moduleName) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        Set<UserVideoStatus> videoStatusSet = userVideoStatusRepository.findAllByUserAndModuleInfo(user, moduleInfo);
        return videoStatusSet.stream()
                .map(userVideoStatusMapper::castToDto)
                .toList();
    }

    /**
     * The user's statuses in this module go to VideoUtils, which rounds the watched share up to a
     * whole percent.
     */
    public BigDecimal getPercentageWatchedVideos(User user, ModuleInfo moduleInfo) {
        Set<UserVideoStatus> userVideos = userVideoStatusRepository.findAllByUserAndModuleInfo(user, moduleInfo);
        return VideoUtils.getPercentageWatchedVideos(userVideos);
    }

    /**
     * First page of size five over watched statuses only, newest watch time first; fewer come back
     * if the user has watched fewer.
     */
    public List<UserVideoStatusDto> getLastFiveWatchedVideos(User user) {
        return userVideoStatusRepository.findAllByUserAndIsWatchedOrderByWatchedTimeDesc(user, true, PageRequest.of(0, 5))
                .stream()
                .map(userVideoStatusMapper::castToDto)
                .toList();
    }
}
