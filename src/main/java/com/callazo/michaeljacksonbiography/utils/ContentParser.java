/*
 * Turns marked-up biography text into ContentSection objects. parse splits the source on '#';
 * parseSection takes each piece's first line as the title and the rest as content, and
 * parseParagraphs cuts that content at each <subTitle> marker into paragraphs via parseParagraph.
 * getSections returns an empty array until parse has run.
 */
package com.callazo.michaeljacksonbiography.utils;

import com.callazo.michaeljacksonbiography.model.Biography;

import java.util.regex.Pattern;

public class ContentParser {
    private Biography biography = null;
    private Biography.ContentSection[] sections = new Biography.ContentSection[]{};
    private String source;

    public ContentParser(String source){
        this.source = source;
        biography = new Biography(source);
    }

    private Biography.ContentSection parseSection(String sectionText){
        Biography.ContentSection section = biography.new ContentSection();

        String [] lines = sectionText.split("\\r?\\n");

        String title = lines[0];

        section.setTitle(
                title
        );

        // Only the leading title line is removed, whether CRLF or LF ends it.
        String content = sectionText.replaceFirst(Pattern.quote(title)+"\\r?\\n", "");

        // A section with no newline matches nothing, so its content stays equal to its title.
        section.setContent(content);

        section.setParagraphs(parseParagraphs(section, section.getContent()));

        return section;
    }

    private Biography.ContentParagraph parseParagraph(String paragraphText, boolean untitled){
        Biography.ContentParagraph contentParagraph = biography.new ContentParagraph();

        // Empty text gives a null paragraph, which leaves a null slot in the caller's array.
        if(paragraphText.length() > 0) {

            if (untitled) {

                contentParagraph.untitled = true;

                contentParagraph.setTitle("");
                contentParagraph.setContent(paragraphText);
            } else {

                String [] lines = paragraphText.split("\\r?\\n");

                String paragraphTitle = lines[0];

                contentParagraph.setTitle(paragraphTitle);

                // Pattern.quote stops characters such as '(' or '.' in the title from acting as
                // regex syntax.
                contentParagraph.setContent(
                        paragraphText.replaceFirst(Pattern.quote(paragraphTitle) + "\\r?\\n", "")
                );

            }

        } else {
            contentParagraph = null;
        }

        return contentParagraph;
    }

    private Biography.ContentParagraph[] parseParagraphs(Biography.ContentSection section, String sectionContent) {

        Biography.ContentParagraph[] paragraphs = null;

        // For example, "Intro\n<subTitle>Early\nText" splits into "Intro\n" and "Early\nText". The
        // non-blank first piece gives a two-slot array filled from index 0: an untitled "Intro\n"
        // and a paragraph titled "Early" with content "Text".
        String [] subSectioncontent = sectionContent.split("\\<subTitle\\>");

        int i = 1;

        if(subSectioncontent.length > 0) {

            // Text before the first <subTitle> becomes an untitled paragraph
            if (subSectioncontent[0].trim().length() > 0) {
                paragraphs = new Biography.ContentParagraph[subSectioncontent.length];
                i = 0;
            } else {
                // For example, "<subTitle>A\nB" splits into "" and "A\nB"; the blank lead is
                // skipped, start is 1 and the single slot holds a paragraph titled "A".
                paragraphs = new Biography.ContentParagraph[subSectioncontent.length - 1];

            }
        }

        int start = i;

        for(; i < subSectioncontent.length; i++){
            paragraphs[i - start] = parseParagraph(subSectioncontent[i], (i == 0));

        }

        return paragraphs;
    }

    public void parse(){

        // Sections are separated by '#'; text before the first one is skipped
        String [] sectionLines = source.split("#");

        int len = sectionLines.length;

        // If the source has no '#', the split has one element and no sections result.
        sections = new Biography.ContentSection[len - 1];

        for(int i = 1; i < len; i++){

            sections[i-1] = parseSection(sectionLines[i]);

        }

    }

    public Biography.ContentSection[] getSections() {
        return sections;
    }
}
