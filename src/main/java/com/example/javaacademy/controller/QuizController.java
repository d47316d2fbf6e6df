/*
 * Serves a module's final quiz under /api/v1/quiz. Administrators create quizzes and add questions
 * to them, while users, moderators and administrators fetch a quiz and submit answers for scoring.
 * Calls that act for a user resolve that user from the JWT in the Authorization header and pass it
 * to the quiz service, which returns the score as a BigDecimal.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.quiz.QuestionDto;
import com.example.javaacademy.dto.quiz.QuizDto;
import com.example.javaacademy.dto.quiz.QuizResultDto;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.QuizService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/quiz")
@RequiredArgsConstructor
@Api(tags = "Итоговые тесты")
@Slf4j
public class QuizController {

    /**
     * Final, so the Lombok-generated constructor takes it; the non-final quiz service below is
     * left out of that constructor.
     */
    private final AuthManager authManager;
  @Autowired
  @Lazy
    private QuizService quizService;

    @GetMapping
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение теста")
    public QuizDto getQuiz(@RequestParam String moduleName, @RequestHeader("Authorization") String token)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        // Whether this user may see the quiz is decided by the service, which signals a refusal
        // with UserHasNotPermissionException.
        User user = authManager.getUserFromJwt(token);
        return quizService.getQuizByModuleName(moduleName, user);
    }

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ResponseStatus(value = HttpStatus.OK)
    @ApiOperation("Создание теста")
    public void createQuiz(@RequestBody QuizDto quizDto) throws ModuleNotExistsException {
        quizService.createQuiz(quizDto);
    }

    @PostMapping("/question")
    @PreAuthorize("hasRole('ADMIN')")
    @ResponseStatus(value = HttpStatus.OK)
    @ApiOperation("Создание вопроса в тесте")
    public void addQuestion(@RequestBody QuestionDto questionDto)
            throws ModuleNotExistsException {
        quizService.addQuestion(questionDto);
    }

    /**
     * Grading happens in the service; the returned BigDecimal is written directly as the response
     * body.
     */
    @PostMapping("/user-result")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Отправка и получение результата по тесту для пользователя")
    public BigDecimal addQuizResult(@RequestBody QuizResultDto quizResultDto,
                              @RequestHeader("Authorization") String token)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        User user = authManager.getUserFromJwt(token);
        return quizService.createQuizResult(user, quizResultDto);
    }
}
