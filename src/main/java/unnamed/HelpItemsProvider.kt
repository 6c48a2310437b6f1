package unnamed

import android.content.res.Resources

/**
 * Help questions and answers of each app, read from its pair of string arrays.
 */
object HelpItemsProvider {

    enum class AppText(val questions: Int, val answers: Int) {
        METRONOMO(R.array.help_metronomo_questions, R.array.help_metronomo_answers)
    }

    class HelpItem(val question: String, val answer: String)

    fun getHelpItems(resources: Resources, appText: AppText): List<HelpItem> {
        val questions = resources.getStringArray(appText.questions)
        val answers = resources.getStringArray(appText.answers)
        return questions.indices.map { HelpItem(questions[it], answers[it]) }
    }
}
