/*
 * Handles a module's quiz. Teachers create a quiz and add or remove its questions; the quiz lives
 * on the ModuleInfo and is saved through ModuleInfoService.updateModuleInfo. Learners read the
 * quiz and submit answers, and the score comes back as a percentage. Reading and submitting both
 * first pass a UserModuleService access check.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.quiz.QuestionDto;
import com.example.javaacademy.dto.quiz.QuizDto;
import com.example.javaacademy.dto.quiz.QuizResultDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.quiz.Answer;
import com.example.javaacademy.entity.quiz.Quiz;
import com.example.javaacademy.entity.quiz.UserQuizResult;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.mapper.QuestionMapper;
import com.example.javaacademy.mapper.QuizMapper;
import com.example.javaacademy.mapper.QuizResultMapper;
import com.example.javaacademy.repository.QuizAnswerRepository;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.UserQuizResultNotExists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Lazy
public class QuizService {
    private final ModuleInfoService moduleInfoService;
    /**
     * Not final, so the generated constructor leaves it out; it is set by field injection through
     * a lazy proxy.
     */
    @Autowired
    @Lazy
    private UserModuleService userModuleService;
    private final QuizMapper quizMapper;
    private final QuestionMapper questionMapper;
    private final QuizResultMapper quizResultMapper;
    private final QuizAnswerRepository quizAnswerRepository;

    public QuizDto getQuizByModuleName(String moduleName, User user)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        userModuleService.checkPermissionToModule(user, moduleName);
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        return quizMapper.castToDto(moduleInfo.getQuiz());
    }

    public void createQuiz(QuizDto quizDto) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(quizDto.getModuleName());
        // Any quiz already on the module is replaced.
        moduleInfo.setQuiz(quizMapper.castToEntity(quizDto));
        moduleInfoService.updateModuleInfo(moduleInfo);
    }

    /**
     * Assumes the module already has a quiz from createQuiz; the new question is appended to that
     * quiz's list and the module is saved.
     */
    public void addQuestion(QuestionDto questionDto) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(questionDto.getModuleName());
        moduleInfo.getQuiz()
                .getQuestions()
                .add(questionMapper.convertToEntity(questionDto));
        moduleInfoService.updateModuleInfo(moduleInfo);
    }

    public void deleteQuestion(String moduleName, Integer questionNumber) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        // Rebuilds the question list, keeping the questions whose number differs from
        // questionNumber, then sets it back on the quiz before the module is saved.
        List<Quiz.Question> questions = moduleInfo.getQuiz()
                .getQuestions()
                .stream()
                .filter(e -> e.getNumber() != questionNumber)
                .toList();

        moduleInfo.getQuiz()
                .setQuestions(questions);
        moduleInfoService.updateModuleInfo(moduleInfo);
    }

    ///// Тесты ////

    public BigDecimal createQuizResult(User user, QuizResultDto quizResultDto)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        // The answers are stored before the score is computed, and the score comes from the same
        // entity that was saved.
        userModuleService.checkPermissionToModule(user, quizResultDto.getModuleInfo());
        UserQuizResult userQuizResult = quizResultMapper.castToEntity(quizResultDto, user);
        quizAnswerRepository.save(userQuizResult);
        return computeResult(userQuizResult);
    }

    /**
     * Re-scores a stored result rather than reading a stored score; if there is no result for this
     * user and module, UserQuizResultNotExists is thrown.
     */
    public BigDecimal getQuizResult(User user, ModuleInfo moduleInfo)
            throws UserQuizResultNotExists {
        UserQuizResult userQuizResult = quizAnswerRepository.findFirstByUserAndModuleInfo(user, moduleInfo)
                .orElseThrow(() -> new UserQuizResultNotExists("Нет результата теста"));
        return computeResult(userQuizResult);
    }

    /**
     * Returns the percentage of answers marked right, rounded up to one decimal place. For
     * example, 2 right of 3 gives 66.666…, which CEILING turns into 66.7; 3 of 4 gives 75.0; and
     * an empty answer list gives 0.0 instead of dividing by zero.
     */
    private BigDecimal computeResult(UserQuizResult userQuizResult) {
        double countAnswers = userQuizResult.getQuestions().size();
        double countRightAnswers = userQuizResult.getQuestions()
                .stream()
                .filter(Answer::getIsRight)
                .count();
        double result = countAnswers == 0 ? 0 : countRightAnswers * 100 / countAnswers;
        return BigDecimal.valueOf(result).setScale(1, RoundingMode.CEILING);
    }
}
