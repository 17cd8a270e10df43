/*
 * Holds the raw biography text and defines the section and paragraph records that ContentParser
 * fills from it. Both record classes are inner classes, so each instance is tied to a Biography
 * and is created as biography.new ContentSection() or biography.new ContentParagraph().
 */
package com.callazo.michaeljacksonbiography.model;

public class Biography {
    private String text = "";

    public class ContentParagraph {
        private String title;
        private String content;

        /**
         * True for the text before a section's first <subTitle>, which gets an empty title.
         */
        public boolean untitled = false;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public class ContentSection {
        private String title;
        private String content;
        /**
         * Split from content; an entry is null where the text between two <subTitle> markers is
         * empty.
         */
        public ContentParagraph [] paragraphs;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setParagraphs(ContentParagraph[] paragraphs) {
            this.paragraphs = paragraphs;
        }

        public ContentParagraph [] getParagraphs() {
            return paragraphs;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public Biography(String text) {
        this.text = text;
    }
}
