package com.jaltavel.v1.vo;

public class AttachmentModel {
}
