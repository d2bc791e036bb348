/* No extra texts for accessible rendering: the pages get theirs through htmlb_addTexts. */
