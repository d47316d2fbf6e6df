/*
 * Clears the application's collections and seeds demo data whenever Spring creates this service.
 * The seed data is three modules, four videos, one project with one step, the three roles, and one
 * demo user with payments, a comment, watched videos, two project submissions and an arrow. The
 * work runs in a @PostConstruct method, so it happens at startup once every repository and service
 * has been injected. The steps run in a fixed order: modules before the videos that point to them,
 * videos before the modules list them, roles before the user, and the user before anything linked
 * to that user.
 */
package com.example.javaacademy.initialization;

import static com.example.javaacademy.entity.Direction.TOP;
import static com.example.javaacademy.entity.module.Module.CORE;
import static com.example.javaacademy.entity.module.Module.STRUCTURES;
import static com.example.javaacademy.entity.project.ProjectStatus.WAIT_CHECK;
import static com.example.javaacademy.entity.user.AppUserRoles.ROLE_ADMIN;
import static com.example.javaacademy.entity.user.AppUserRoles.ROLE_MODERATOR;
import static com.example.javaacademy.entity.user.AppUserRoles.ROLE_USER;

import com.example.javaacademy.dto.ArrowDto;
import com.example.javaacademy.entity.Arrow;
import com.example.javaacademy.entity.comment.Comment;
import com.example.javaacademy.entity.module.Module;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.module.Position;
import com.example.javaacademy.entity.project.ProjectInfo;
import com.example.javaacademy.entity.project.ProjectInfoStep;
import com.example.javaacademy.entity.project.UserProjectStep;
import com.example.javaacademy.entity.user.Role;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.Video;
import com.example.javaacademy.payload.request.SignupRequest;
import com.example.javaacademy.repository.ArrowRepository;
import com.example.javaacademy.repository.CommentRepository;
import com.example.javaacademy.repository.ModuleInfoRepository;
import com.example.javaacademy.repository.ProjectInfoRepository;
import com.example.javaacademy.repository.RoleRepository;
import com.example.javaacademy.repository.UserModuleRepository;
import com.example.javaacademy.repository.UserProjectStepRepository;
import com.example.javaacademy.repository.UserRepository;
import com.example.javaacademy.repository.UserVideoStatusRepository;
import com.example.javaacademy.repository.VideoRepository;
import com.example.javaacademy.service.ArrowService;
import com.example.javaacademy.service.ProjectService;
import com.example.javaacademy.service.UserModuleService;
import com.example.javaacademy.service.UserService;
import com.example.javaacademy.service.VideoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class FirstRunService {
    /**
     * Final fields are filled by the Lombok-generated constructor, which Spring uses for
     * injection.
     */
    private final UserVideoStatusRepository userVideoStatusRepository;
    private final UserModuleRepository userModuleRepository;
    private final CommentRepository commentRepository;
    private final UserRepository userRepository;
    private final RoleRepository roleRepository;
    private final VideoRepository videoRepository;
    private final ModuleInfoRepository moduleInfoRepository;
    private final UserProjectStepRepository userProjectStepRepository;
    private final ProjectInfoRepository projectInfoRepository;
    private final ArrowRepository arrowRepository;
    private final UserService userService;
    private final UserModuleService userModuleService;
    private final ProjectService projectService;
    private final VideoService videoService;
    private final ArrowService arrowService;

    @SneakyThrows
    @PostConstruct
    public void init() {
        // Every listed collection is emptied first, so each start discards what it held and seeds
        // from the same state.
        userRepository.deleteAll();
        roleRepository.deleteAll();
        commentRepository.deleteAll();
        userModuleRepository.deleteAll();
        videoRepository.deleteAll();
        moduleInfoRepository.deleteAll();
        userVideoStatusRepository.deleteAll();
        userProjectStepRepository.deleteAll();
        projectInfoRepository.deleteAll();
        arrowRepository.deleteAll();

        log.info("init works!!!!");

        // Each module gets an empty ArrayList for videos because videos are appended later with
        // addAll. An immutable List.of would throw UnsupportedOperationException there. The order
        // values rank core 1, generics 2 and structures 3.
        ModuleInfo structuresModule = ModuleInfo.builder()
                .module(STRUCTURES)
                .isFree(false)
                .description("description")
                .position(new Position(0, 2, 3))
                .videos(new ArrayList<>())
                .order(3)
                .build();
        ModuleInfo coreModule = ModuleInfo.builder()
                .module(CORE)
                .isFree(true)
                .description("description")
                .position(new Position(0, 2, 3))
                .videos(new ArrayList<>())
                .order(1)
                .build();
        ModuleInfo genericsModule = ModuleInfo.builder()
                .module(Module.GENERICS)
                .isFree(true)
                .description("description")
                .position(new Position(0, 2, 3))
                .videos(new ArrayList<>())
                .order(2)
                .build();
        // The modules are saved before the videos that reference them through moduleInfo.
        moduleInfoRepository.saveAll(List.of(coreModule, genericsModule, structuresModule));

        // These name values are the strings passed later to videoService.videoWatched.
        Video core1 = Video.builder()
                .url("/ss")
                .group("variables")
                .moduleInfo(coreModule)
                .description("text")
                .order(1)
                .name("variables")
                .russianName("Переменные")
                .build();
        Video core2 = Video.builder()
                .url("/ss1")
                .group("variables")
                .moduleInfo(coreModule)
                .description("text")
                .order(2)
                .name("variables 2")
                .russianName("Переменные 2")
                .build();
        Video core3 = Video.builder()
                .url("/ss1")
                .group("integer")
                .moduleInfo(coreModule)
                .description("text")
                .order(3)
                .name("primitves")
                .russianName("Примитивы")
                .build();
        Video structures1 = Video.builder()
                .url("/ss1")
                .moduleInfo(structuresModule)
                .description("text")
                .order(1)
                .name("hashmap")
                .russianName("Хэшмап")
                .group("map")
                .build();
        // The videos are stored first, then added to their modules' lists. Core and structures are
        // saved again so their documents include those videos. Generics gets no videos and is not
        // saved again.
        videoRepository.saveAll(List.of(core1, core2, core3, structures1));
        coreModule.getVideos().addAll(List.of(core1, core2, core3));
        structuresModule.getVideos().addAll(List.of(structures1));
        moduleInfoRepository.saveAll(List.of(coreModule, structuresModule));

        // This single step, numbered 1, is shared by the project below and by both user project
        // steps.
        ProjectInfoStep infoStep = ProjectInfoStep.builder()
                .step(1)
                .description("Этап №1")
                .build();
        // The project belongs to coreModule and holds infoStep in its steps set.
        ProjectInfo projectInfo = ProjectInfo.builder()
                .moduleInfo(coreModule)
                .description("toyota project")
                .steps(Set.of(infoStep))
                .russianName("Проект toyota")
                .name("toyota")
                .build();

        projectInfoRepository.save(projectInfo);

        // All three roles are stored before the demo user is created through userService.
        roleRepository.saveAll(
                List.of(new Role(ROLE_USER),
                        new Role(ROLE_ADMIN),
                        new Role(ROLE_MODERATOR)));

        String email = "demo.user@mail.example";
        String username = "demoUser";
        // The demo account goes through the signup service, asking for the "admin" role. It is
        // then read back by username, and orElseThrow throws NoSuchElementException if no user is
        // found, which stops startup.
        userService.createUser(new SignupRequest(username, email, Set.of("admin"), "changeit"));
        User user = userRepository.findByUsername(username).orElseThrow();
        // Payment is recorded for core and structures by module name. Generics gets no payment.
        userModuleService.updateUserModulePaymentOk(user, "core");
        userModuleService.updateUserModulePaymentOk(user, "structures");
        // One comment by the demo user on the first core video.
        commentRepository.save(Comment.builder()
                .video(core1)
                .text("Пробник")
                .user(user)
                .build());
        // Three videos are marked watched by name: two in core and one in structures. The video
        // named primitves stays unwatched.
        videoService.videoWatched(user, "variables");
        videoService.videoWatched(user, "variables 2");
        videoService.videoWatched(user, "hashmap");

        // Two submissions wait for a check and share infoStep. The first is tied to coreModule and
        // the second to genericsModule.
        UserProjectStep userProjectStep = UserProjectStep.builder()
                .projectStatus(WAIT_CHECK)
                .user(user)
                .projectInfoStep(infoStep)
                .gitUrl("github")
                .moduleInfo(coreModule)
                .build();
        UserProjectStep userProjectStep2 = UserProjectStep.builder()
                .projectStatus(WAIT_CHECK)
                .user(user)
                .projectInfoStep(infoStep)
                .gitUrl("github")
                .moduleInfo(genericsModule)
                .build();
        userProjectStepRepository.saveAll(List.of(userProjectStep, userProjectStep2));
        // The arrow points TOP and runs through the coordinates (0,10) and (10,0). ArrowService
        // receives it as a DTO rather than an entity.
        ArrowDto arrowDto = new ArrowDto(TOP, List.of(new Arrow.Coordination(0,10), new Arrow.Coordination(10, 0)));

        arrowService.saveArrow(arrowDto);
        projectService.getUserProjectSteps(user);
    }
}
