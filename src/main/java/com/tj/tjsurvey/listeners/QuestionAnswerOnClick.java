/*
 * Declares a single callback that receives an int position when triggered.
 */
package com.tj.tjsurvey.listeners;

public interface QuestionAnswerOnClick {
    void onItemDialgClick(int  pos);
}
