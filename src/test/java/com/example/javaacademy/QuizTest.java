/*
 * Tests quiz creation, question handling and scoring of submitted answers for the core and
 * generics modules. Stored questions are checked through ModuleInfoRepository, since they sit on
 * the quiz of a ModuleInfo, and deletion is called on QuizService directly. Scores are compared as
 * response body text, so both the value and its one-decimal format matter.
 */
package com.example.javaacademy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.example.javaacademy.entity.module.Module;
import com.example.javaacademy.entity.quiz.Quiz;
import com.example.javaacademy.repository.ModuleInfoRepository;
import com.example.javaacademy.service.QuizService;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class QuizTest extends ApiTest {
    /**
     * Read to inspect the quiz stored on the core ModuleInfo after its questions change.
     */
    @Autowired
    private ModuleInfoRepository moduleInfoRepository;
    @Autowired
    private QuizService quizService;

    @Test
    void quizIsCreatedAndRead() throws Exception {
        perform(post("/api/v1/quiz"), admin(), Map.of("moduleName", "generics", "title", "Итоговый тест", "description", "10 вопросов"))
                .andExpect(status().isOk());
        perform(get("/api/v1/quiz").param("moduleName", "generics"), signUp())
                .andExpect(jsonPath("$.title").value("Итоговый тест"))
                .andExpect(jsonPath("$.description").value("10 вопросов"));
    }

    @Test
    void questionIsAddedToQuizAndDeleted() throws Exception {
        String admin = admin();
        // A core quiz is created first so the question has a quiz to join; this call's status is
        // not checked.
        perform(post("/api/v1/quiz"), admin, Map.of("moduleName", "core", "title", "Core"));
        perform(post("/api/v1/quiz/question"), admin, Map.of("moduleName", "core", "number", 1, "text", "Что такое int?",
                "answers", List.of(Map.of("text", "примитив", "isRight", true), Map.of("text", "класс", "isRight", false))))
                .andExpect(status().isOk());
        List<Quiz.Question> questions = moduleInfoRepository.findByModule(Module.CORE).orElseThrow().getQuiz().getQuestions();
        assertEquals("Что такое int?", questions.get(0).getText());
        assertEquals(2, questions.get(0).getAnswers().size());
        // Deleting by module name and number 1 must leave the core quiz with no questions.
        quizService.deleteQuestion("core", 1);
        assertEquals(0, moduleInfoRepository.findByModule(Module.CORE).orElseThrow().getQuiz().getQuestions().size());
    }

    @Test
    void answersAreScoredRoundingUp() throws Exception {
        List<Map<String, Object>> answers = List.of(Map.of("number", 1, "isRight", true),
                Map.of("number", 2, "isRight", false), Map.of("number", 3, "isRight", false));
        // The body key is moduleInfo, not moduleName; one right answer of three is 33.33 %,
        // expected as 33.4, so the score is rounded up at one decimal place.
        perform(post("/api/v1/quiz/user-result"), signUp(), Map.of("moduleInfo", "core", "answers", answers))
                .andExpect(content().string("33.4"));
        // 11 of 20 is exactly 55 %, which must not be rounded up to 55.1
        List<Map<String, Object>> twenty = IntStream.rangeClosed(1, 20)
                .mapToObj(number -> Map.<String, Object>of("number", number, "isRight", number <= 11)).toList();
        // Answers 1 to 11 are right and 12 to 20 wrong, and the result keeps one decimal place,
        // giving 55.0.
        perform(post("/api/v1/quiz/user-result"), signUp(), Map.of("moduleInfo", "core", "answers", twenty))
                .andExpect(content().string("55.0"));
    }
}
